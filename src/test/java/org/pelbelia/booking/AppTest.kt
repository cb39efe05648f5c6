/*
 * Robolectric checks of app-level pieces: the tabs the app hands the travel SDK, the device
 * parameters built for requests, performance tracing, parsing of explore responses, and the
 * calendar day cells with their price and schedule variants. Tests read the running Application
 * and the system-service shadows. The calendar checks rest on fixed September 2030 dates, except
 * two that use today.
 */
package org.pelbelia.booking

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import com.ixdelia.ui.calendar.model.DayItem.PositionInWeek.*
import com.ixdelia.utils.BuildInfo.AppType
import com.ixdelia.utils.network.ClientDeviceInfoParams
import com.travelpayouts.travel.sdk.Config.Tab
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.performance.PerformanceMetric.*
import cyvatix.common.performance.PerformanceTrackerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.threeten.bp.LocalDate
import org.threeten.bp.Month.SEPTEMBER
import ru.cyvatix.api.explore.content.entity.*
import ru.cyvatix.screen.pricecalendar.calendar.day.*
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the app hands its tabs to the SDK`() {
        // startedConfig is filled when the Application's onCreate runs, which Robolectric does
        // before the test.
        val tabs = TravelApp.startedConfig!!.tabs.toList()
        // The third tab must be a rental-cars tab, and only the second &-separated part of its url
        // is checked. The check also relies on the set's iteration order.
        assertEquals(listOf(App::class.java, Tab.Flights, Tab.Hotels, "promo_id=3555", Tab.AppInfo),
            listOf(app.javaClass, tabs[0], tabs[1], (tabs[2] as Tab.RentalCars).url.split('&')[1], tabs[3]))
    }

    @Test
    fun `device params, the network read on each call`() {
        // The operator "25099" is expected to split into country code 250 and network code 99,
        // that is, the first three digits and the rest.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setNetworkOperatorName("Carrier"); setNetworkOperator("25099") }
        val info = ClientDeviceInfoParams(app, "marker", AppType.SDK, "token")
        val params = info.getParams("search")
        // There are 16 parameters in all; the joined string checks eleven of them, in order.
        assertEquals(16, params.size)
        assertEquals("marker ru.cyvatix.base sdk 1.0 android 35 Carrier 250 99 mobile search", listOf("affiliate_marker", "application_id",
            "application", "version", "os", "os_api_level", "carrier_name", "mobile_country_code", "mobile_network_code", "network", "source")
            .joinToString(" ") { params[it]!! })
        // After the active network is cleared, the same info object reports a null network, so the
        // network is read on each getParams call rather than at construction.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val other = ClientDeviceInfoParams(app, null, AppType.APP, "token").getParams(null)
        // For AppType.APP the application is "Booking"; a null marker or a null source gives null.
        assertEquals(listOf(null, "Booking", null, null), listOf(info.getParams("search")["network"]) + listOf("application", "affiliate_marker", "source").map(other::get))
    }

    @Test
    fun `traces once per launch or after each stop`() {
        // Stopping a metric that was never started adds nothing to the expected log.
        PerformanceTrackerImpl.stopTracing(SEARCH_TIME)
        // Each metric is started and stopped twice. Per the expected log, Ticket open logs only
        // its first pair, while Subscription ticket open logs both.
        for (metric in listOf(TICKET_OPEN, SUBSCRIPTION_TICKET_OPEN)) repeat(2) {
            PerformanceTrackerImpl.startTracing(metric)
            PerformanceTrackerImpl.stopTracing(metric)
        }
        val again = listOf("start Subscription ticket open", "stop Subscription ticket open")
        assertEquals(listOf("start Ticket open", "stop Ticket open") + again + again, ShadowLog.getLogsForTag("Trace").map { it.msg })
    }

    @Test
    fun `explore responses parse`() {
        // Empty objects still count as entries, so two {} give a prices size of 2.
        val best = Gson().fromJson("""{"code": "RU", "name": "Russia", "prices": [{}, {}]}""", BestDirectionsForCountryResponse::class.java)
        val weekends = Gson().fromJson("""{"any": {}, "next": {}, "upcoming": {}}""", WeekendsResponse::class.java)
        // All three weekend keys are present as empty objects, so none is null and the count is 3.
        assertEquals(listOf("RU", "Russia", 2, 3), listOf(best.code, best.name, best.prices.size, listOfNotNull(weekends.any, weekends.next, weekends.upcoming).size))
    }

    /**
     * The selection runs from 10 to 20 September 2030, since day(n) is 31 August plus n days.
     */
    private val settings = CalendarSettings(day(10), day(20))
    private val factory = DefaultCalendarDayItemFactory()

    // September 2030 starts on a Sunday and ends on a Monday; weeks start on Monday (index 0).
    private fun day(n: Int): LocalDate = LocalDate.of(2030, 8, 31).plusDays(n.toLong())

    /**
     * By default, index is the day's column, from Monday 0 to Sunday 6.
     */
    private fun item(n: Int, settings: CalendarSettings = this.settings, index: Int = day(n).dayOfWeek.value - 1) =
        factory.createModel(day(n), SEPTEMBER, settings, index)

    @Test
    fun `day cells`() {
        factory.createView(app)
        val days = listOf(1, 2, 10, 11, 15, 19, 20, 25, 30)
        // 1 September is both a Sunday and the month's first day, so it is SINGLE; 30 September, a
        // Monday and the month's last day, is also SINGLE.
        assertEquals(listOf(SINGLE, START, START, MIDDLE, END, END, END, START, SINGLE), days.map { item(it).position })
        // Only days inside the selection are enabled, and per the expected list its last day, 20,
        // is not.
        assertEquals(listOf(10, 11, 15, 19), days.filter { item(it).isEnabled })
        // day(0) is 31 August, so it is outside the month and disabled.
        assertEquals(listOf(false, false, true), listOf(item(0).isEnabled, item(0).isCurrentMonth, item(30).isCurrentMonth))
        val rtl = CalendarSettings(day(10), day(20), isRtl = true)
        // With isRtl the ends swap: the selection start, 10, becomes END and 19 becomes START.
        assertEquals(listOf(SINGLE, END, START), listOf(item(1, rtl, 0).position, item(10, rtl).position, item(19, rtl).position))
        val today = LocalDate.now()
        // The expected position depends on whether today is the 1st of its month, so the check
        // holds on any day it runs.
        assertEquals(if (today.dayOfMonth == 1) SINGLE else END, factory.createModel(today, today.month, CalendarSettings(today.minusDays(3), today.plusDays(3)), 6).position)
        assertEquals(END, factory.createModel(today, today.month, CalendarSettings(today, today.plusDays(3), isRtl = true), 3).position)
    }

    @Test
    fun `price and schedule day cells`() {
        // A day's price is its day of month × 100, so 11 September gives 1100.
        val prices = PriceCalendarDayItemFactory { PriceInfo(it.dayOfMonth * 100L) }
        // The schedule factory enables only the days its predicate accepts. The 25th, outside the
        // selection, becomes enabled, while the 11th inside it is disabled.
        val schedule = ScheduleCalendarDayItemFactory({ PriceInfo(null) }, { it.dayOfMonth == 25 })
        prices.createView(app)
        schedule.createView(app)
        assertEquals(DayPriceItem(item(11), PriceInfo(1100)), prices.createModel(day(11), SEPTEMBER, settings, 2))
        assertEquals(DayPriceItem(item(25).copy(isEnabled = true), PriceInfo(null)), schedule.createModel(day(25), SEPTEMBER, settings, 2))
        assertEquals(false, schedule.createModel(day(11), SEPTEMBER, settings, 2).dayItem.isEnabled)
    }
}
