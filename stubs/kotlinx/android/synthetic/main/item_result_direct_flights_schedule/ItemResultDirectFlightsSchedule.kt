// Stand-in for kotlin-android-extensions' synthetic view accessors (its compiler plugin can't run here).
package kotlinx.android.synthetic.main.item_result_direct_flights_schedule

import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R

val LayoutContainer.departureTime: TextView get() = containerView!!.findViewById(R.id.departureTime)

val LayoutContainer.returnTime: TextView get() = containerView!!.findViewById(R.id.returnTime)
