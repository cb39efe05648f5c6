/*
 * Robolectric tests of the price chart and train ticket screens, run in a plain FragmentActivity
 * against the app's current search. Fragments are added with an immediate commit, and the main
 * looper is drained after each step so that loads and clicks take effect before assertions. The
 * chart is driven by clicks on its rows or by pushing actions straight into its view-action
 * subject. Results are read from text views, the search params, toasts and the
 * PriceChartStatistics log.
 */
package ru.cyvatix.screen

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.subjects.Subject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.*
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction.*
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment
import ru.cyvatix.utils.PassengerPriceFormatter

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * This is the shared current search: openChart writes its params, and the chart's show-results
     * step writes the picked dates back into it.
     */
    private val search = AppComponent.get(activity).currentSearch()
    private lateinit var chart: PriceChartFragment

    private fun day(n: Long) = LocalDate.now().plusDays(n)

    /**
     * Uses add rather than replace, so a second openChart stacks a new chart and chart then points
     * at the newest one.
     */
    private fun <F : Fragment> show(fragment: F) = fragment.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * A null returnDay makes a one-way search; a return 14 days out is the default.
     */
    private fun openChart(returnDay: Long? = 14, origin: String = "MOW") {
        search.params = search.params.copy(origin = origin, returnDate = returnDay?.let(::day))
        chart = show(PriceChartFragment())
    }

    private fun text(id: Int) = chart.requireView().findViewById<TextView>(id).text.toString()

    /**
     * When row is given, clicks that child of the container; row 1 is the second price row.
     */
    private fun tap(id: Int, row: Int? = null) = chart.requireView().findViewById<View>(id).let { if (row == null) it else (it as ViewGroup).getChildAt(row) }
        .performClick().also { shadowOf(getMainLooper()).idle() }

    @Suppress("UNCHECKED_CAST")
    private fun act(action: Any) = (chart.observeViewActions() as Subject<Any>).onNext(action).also { shadowOf(getMainLooper()).idle() }

    private fun offline() = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Keeps only the first word of each log line, which is the event name.
     */
    private fun events() = ShadowLog.getLogsForTag("PriceChartStatistics").map { it.msg.substringBefore(' ') }

    @Test
    fun `price chart picks and starts a search`() {
        openChart()
        // With two passengers the hint reads "for 2 passengers"; each departure row shows the
        // date, two spaces, then the price.
        assertEquals(listOf("Moscow — Saint Petersburg", "for 2 passengers", "${day(7)}  9,600 RUB", "${day(9)}  7,800 RUB"), listOf(text(R.id.tvTitle),
            text(R.id.tvPriceHint)) + chart.requireView().findViewById<ViewGroup>(R.id.departPrices).children.map { (it as TextView).text.toString() })
        // Picks the second departure, day 9 at 7,800 RUB, then the first return, day 16.
        tap(R.id.departPrices, 1)
        tap(R.id.returnPrices, 0)
        assertEquals("${day(9)}  ${day(16)}  7,800 RUB", text(R.id.tvSelection))
        tap(R.id.onlyDirect)
        tap(R.id.btnShowResults)
        assertEquals(listOf(day(9), day(16), true), search.params.run { listOf(departDate, returnDate, directOnly) })
        // Show results removes the chart, leaving no fragments, and logs open followed by
        // show_results.
        assertEquals(listOf(listOf<Any>(), listOf("price_chart_open", "price_chart_show_results")), listOf(activity.supportFragmentManager.fragments, events()))
    }

    @Test
    fun `chart keeps return after departure, one way ignores return`() {
        openChart()
        // A departure after the current return moves the return to that same day, giving 16 and
        // 16. A return before the departure then pulls the departure back, giving 10 and 10.
        act(DepartureDateSelected(day(16)))
        assertEquals("${day(16)}  ${day(16)}", text(R.id.tvSelection))
        act(ReturnDateSelected(day(10)))
        assertEquals("${day(10)}  ${day(10)}", text(R.id.tvSelection))
        openChart(returnDay = null)
        act(ReturnDateSelected(day(10)))
        // On a one-way search a return pick is ignored, and the selection shows only the default
        // departure, day 7.
        assertEquals("${day(7)}", text(R.id.tvSelection))
    }

    @Test
    fun `chart errors, and offline no search`() {
        // An origin the data does not know ends with "Unknown airport code" in the status line.
        openChart(origin = "XXX")
        assertEquals("Unknown airport code", text(R.id.tvStatus))
        offline()
        act(StartSearch)
        // Offline, StartSearch only shows a toast and leaves the depart date at day 7.
        assertEquals(listOf("No internet connection", day(7)), listOf(ShadowToast.getTextOfLatestToast(), search.params.departDate))
        openChart()
        assertEquals("No internet connection", text(R.id.tvStatus))
        // Removing the chart logs price_chart_close.
        activity.supportFragmentManager.beginTransaction().remove(chart).commitNow()
        assertEquals(listOf("price_chart_open", "price_chart_no_connection", "price_chart_open", "price_chart_close"), events())
    }

    @Test
    fun `price hint branches`() {
        fun hint(passengers: Passengers) = PassengerPriceFormatter(AppPreferences(activity), passengers, StringProvider(activity)).getPriceHint()
        // One passenger gets no hint, while Passengers(2, 0, 1) is hinted as 2 adults.
        assertEquals(listOf(null, "for 2 adults"), listOf(hint(Passengers(1)), hint(Passengers(2, 0, 1))))
        // Turning on total_price_per_passenger changes the hint for the same passengers to "for 1
        // adult".
        activity.getSharedPreferences("app_preferences", 0).edit().putBoolean("total_price_per_passenger", true).commit()
        assertEquals("for 1 adult", hint(Passengers(2, 0, 1)))
    }

    @Test
    fun `train ticket, buy and share`() {
        val ticket = show(SapsanTrainFragment.create("752A"))
        val buy = ticket.requireView().findViewById<TextView>(R.id.btnBuy)
        // Checks the title, the three detail rows and the price on the buy label.
        assertEquals(listOf("Train ticket", 3, "Buy for 6,200 RUB"),
            listOf(activity.title, ticket.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter!!.itemCount, buy.text))
        repeat(2) { buy.performClick() }
        assertEquals(listOf("https://example.org/trains/752A", null), List(2) { shadowOf(activity).nextStartedActivity?.dataString })
        // Inflates the options menu into a RoboMenu so that the share item can be found and
        // selected.
        val menu = RoboMenu(activity).also { ticket.onCreateOptionsMenu(it, MenuInflater(activity)) }
        ticket.onOptionsItemSelected(menu.findItem(R.id.share).also { assertEquals(true, it.isVisible) })
        // Only the part before the first comma is checked, because the departure after it moves
        // with today's date.
        assertEquals("Sapsan 752A MOW → LED", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.substringBefore(','))
    }

    @Test
    fun `train ticket errors`() {
        // 754A's departure has passed, "none" is an unknown hash, and 752A is loaded offline; each
        // screen leaves its own toast.
        val messages = listOf("754A", "none", "752A").map {
            if (it == "752A") offline()
            show(SapsanTrainFragment.create(it))
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("This ticket's departure has passed", "Something went wrong", "No internet connection"), messages)
    }
}
