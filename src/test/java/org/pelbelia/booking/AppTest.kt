package org.pelbelia.booking

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.google.gson.Gson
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
import ru.cyvatix.api.explore.content.entity.*

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the app from the manifest hands its tabs to the travel SDK in order`() {
        val tabs = TravelApp.startedConfig!!.tabs.toList()
        assertEquals(listOf(App::class.java, Tab.Flights, Tab.Hotels, "promo_id=3555", Tab.AppInfo),
            listOf(app.javaClass, tabs[0], tabs[1], (tabs[2] as Tab.RentalCars).url.split('&')[1], tabs[3]))
    }

    @Test
    fun `device params come from the app, device and network, which is read on each call`() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setNetworkOperatorName("Carrier"); setNetworkOperator("25099") }
        val info = ClientDeviceInfoParams(app, "marker", AppType.SDK, "token")
        val params = info.getParams("search")
        assertEquals(16, params.size)
        assertEquals("marker ru.cyvatix.base sdk 1.0 android 35 Carrier 250 99 mobile search", listOf("affiliate_marker", "application_id",
            "application", "version", "os", "os_api_level", "carrier_name", "mobile_country_code", "mobile_network_code", "network", "source")
            .joinToString(" ") { params[it]!! })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val other = ClientDeviceInfoParams(app, null, AppType.APP, "token").getParams(null)
        assertEquals(listOf(null, "Booking", null, null), listOf(info.getParams("search")["network"]) + listOf("application", "affiliate_marker", "source").map(other::get))
    }

    @Test
    fun `a once-per-launch metric is traced once, another after each stop, and a stop without a start does nothing`() {
        PerformanceTrackerImpl.stopTracing(SEARCH_TIME)
        for (metric in listOf(TICKET_OPEN, SUBSCRIPTION_TICKET_OPEN)) repeat(2) {
            PerformanceTrackerImpl.startTracing(metric)
            PerformanceTrackerImpl.stopTracing(metric)
        }
        val again = listOf("start Subscription ticket open", "stop Subscription ticket open")
        assertEquals(listOf("start Ticket open", "stop Ticket open") + again + again, ShadowLog.getLogsForTag("Trace").map { it.msg })
    }

    @Test
    fun `explore responses parse by their serialized names`() {
        val best = Gson().fromJson("""{"code": "RU", "name": "Russia", "prices": [{}, {}]}""", BestDirectionsForCountryResponse::class.java)
        val weekends = Gson().fromJson("""{"any": {}, "next": {}, "upcoming": {}}""", WeekendsResponse::class.java)
        assertEquals(listOf("RU", "Russia", 2, 3), listOf(best.code, best.name, best.prices.size, listOfNotNull(weekends.any, weekends.next, weekends.upcoming).size))
    }
}
