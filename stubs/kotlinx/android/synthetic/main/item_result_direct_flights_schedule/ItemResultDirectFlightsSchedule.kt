// Stand-in for the synthetic view accessors of kotlin-android-extensions, whose compiler plugin
// cannot run here: one property per view id that the code reads from this layout.
package kotlinx.android.synthetic.main.item_result_direct_flights_schedule

import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R

val LayoutContainer.departureTime: TextView get() = containerView!!.findViewById(R.id.departureTime)

val LayoutContainer.returnTime: TextView get() = containerView!!.findViewById(R.id.returnTime)
