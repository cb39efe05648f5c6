/*
 * Starts the app under Robolectric and prints what three things show: the SDK tabs, the price
 * chart after a departure is picked, and a train ticket's screen. It asserts nothing.
 */
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.travelpayouts.travel.sdk.TravelApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment

// The host's part: Robolectric starts App from the manifest, and a plain activity shows the screens.
@RunWith(RobolectricTestRunner::class)
class StartExample {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Replaces the activity's content with the fragment, commits at once and drains the main
     * looper, so posted work has run before the view is read.
     */
    private fun show(fragment: Fragment) = fragment.also {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
        shadowOf(getMainLooper()).idle()
    }.requireView()

    /**
     * Prints each non-empty TextView text in the tree, one per indented line.
     */
    private fun print(title: String, view: View) =
        println(title + view.allViews.mapNotNull { (it as? TextView)?.text?.takeIf(CharSequence::isNotEmpty) }.joinToString("\n  ", "\n  "))

    @Test
    fun start() {
        println("Tabs: ${TravelApp.startedConfig!!.tabs}")
        val chart = show(PriceChartFragment())
        // Clicks the second departure row; idling the looper afterwards lets the click's result
        // reach the view.
        chart.findViewById<ViewGroup>(R.id.departPrices).getChildAt(1).performClick()
        shadowOf(getMainLooper()).idle()
        print("Price chart, a departure picked:", chart)
        val ticket = show(SapsanTrainFragment.create("752A"))
        // The ticket screen sets the activity title, which is used here as the heading.
        print("${activity.title}:", ticket)
    }
}
