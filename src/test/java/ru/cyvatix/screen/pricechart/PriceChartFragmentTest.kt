package ru.cyvatix.screen.pricechart

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.subjects.Subject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction.*
import ru.cyvatix.utils.PassengerPriceFormatter

@RunWith(RobolectricTestRunner::class)
class PriceChartFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val search = AppComponent.get(activity).currentSearch()
    private lateinit var fragment: PriceChartFragment

    private fun day(n: Long) = LocalDate.now().plusDays(n)

    private fun open(returnDay: Long? = 14, origin: String = "MOW") {
        search.params = search.params.copy(origin = origin, returnDate = returnDay?.let(::day))
        fragment = PriceChartFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(getMainLooper()).idle()
    }

    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun rows(id: Int) = fragment.requireView().findViewById<LinearLayout>(id).children.map { it as TextView }.toList()

    private fun tap(row: TextView) = row.performClick().also { shadowOf(getMainLooper()).idle() }

    @Suppress("UNCHECKED_CAST")
    private fun act(action: Any) = (fragment.observeViewActions() as Subject<Any>).onNext(action).also { shadowOf(getMainLooper()).idle() }

    private fun events() = ShadowLog.getLogsForTag("PriceChartStatistics").map { it.msg.substringBefore(' ') }

    @Test
    fun `prices of the picked dates, then show results makes them the search and closes`() {
        open()
        assertEquals("Moscow — Saint Petersburg", text(R.id.tvTitle))
        assertEquals("for 2 passengers", text(R.id.tvPriceHint))
        assertEquals(listOf("${day(7)}  9,600 RUB", "${day(9)}  7,800 RUB"), rows(R.id.departPrices).map { it.text.toString() })
        tap(rows(R.id.departPrices)[1])
        tap(rows(R.id.returnPrices).single())
        assertEquals("${day(9)}  ${day(16)}  7,800 RUB", text(R.id.tvSelection))
        listOf(R.id.onlyDirect, R.id.btnShowResults).forEach { tap(fragment.requireView().findViewById(it)) }
        assertEquals(listOf(day(9), day(16), true), search.params.run { listOf(departDate, returnDate, directOnly) })
        assertEquals(listOf(emptyList<Any>(), listOf("price_chart_open", "price_chart_show_results")), listOf(activity.supportFragmentManager.fragments, events()))
    }

    @Test
    fun `picks keep the return on or after the departure, and a one-way chart ignores return picks`() {
        open()
        act(DepartureDateSelected(day(16)))
        assertEquals("${day(16)}  ${day(16)}", text(R.id.tvSelection))
        act(ReturnDateSelected(day(10)))
        assertEquals("${day(10)}  ${day(10)}", text(R.id.tvSelection))
        open(returnDay = null)
        act(ReturnDateSelected(day(10)))
        assertEquals("${day(7)}", text(R.id.tvSelection))
    }

    @Test
    fun `errors show their messages, and offline no search starts`() {
        open(origin = "XXX")
        assertEquals("Unknown airport code", text(R.id.tvStatus))
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        act(StartSearch)
        assertEquals(listOf("No internet connection", day(7)), listOf(ShadowToast.getTextOfLatestToast(), search.params.departDate))
        open()
        assertEquals("No internet connection", text(R.id.tvStatus))
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(listOf("price_chart_open", "price_chart_no_connection", "price_chart_open", "price_chart_close"), events())
    }

    @Test
    fun `the hint names adults with infants and no children, and counts one per passenger when asked`() {
        fun hint(passengers: Passengers) = PassengerPriceFormatter(AppPreferences(activity), passengers, StringProvider(activity)).getPriceHint()
        assertEquals(listOf(null, "for 2 adults"), listOf(hint(Passengers(1)), hint(Passengers(2, 0, 1))))
        activity.getSharedPreferences("app_preferences", 0).edit().putBoolean("total_price_per_passenger", true).commit()
        assertEquals("for 1 adult", hint(Passengers(2, 0, 1)))
    }
}
