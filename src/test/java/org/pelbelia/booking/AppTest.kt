package org.pelbelia.booking

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams
import com.travelpayouts.travel.sdk.Config
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTrackerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.cyvatix.api.explore.content.entity.BestDirectionsForCountryResponse
import ru.cyvatix.api.explore.content.entity.WeekendsResponse

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the app from the manifest hands its four tabs to the travel SDK in order`() {
        assertTrue(app is App)
        val tabs = TravelApp.startedConfig!!.tabs.toList()
        assertEquals(listOf(Config.Tab.Flights, Config.Tab.Hotels), tabs.take(2))
        assertTrue((tabs[2] as Config.Tab.RentalCars).url.endsWith("custom_url=https%3A%2F%2Fwww.discovercarhire.com%2F"))
        assertEquals(Config.Tab.AppInfo, tabs[3])
    }

    @Test
    fun `device params come from the app, device and network, and the network is read again on each call`() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setNetworkOperatorName("Carrier")
            setNetworkOperator("25099")
        }
        val info = ClientDeviceInfoParams(app, "marker", BuildInfo.AppType.SDK, "token")
        val params = info.getParams("search")
        assertEquals(16, params.size)
        assertEquals(listOf("marker", "ru.cyvatix.base", "sdk", "1.0", "android", "35", "Carrier", "250", "99", "search", "token"),
            listOf("affiliate_marker", "application_id", "application", "version", "os", "os_api_level", "carrier_name",
                "mobile_country_code", "mobile_network_code", "source", "token").map(params::get))
        assertEquals("mobile", params["network"])
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(info.getParams("search")["network"])
    }

    @Test
    fun `another app type is named by its label, and a missing marker or source stays null`() {
        val params = ClientDeviceInfoParams(app, null, BuildInfo.AppType.APP, "token").getParams(null)
        assertEquals(listOf("Booking", null, null), listOf("application", "affiliate_marker", "source").map(params::get))
    }

    @Test
    fun `a once-per-launch metric is traced once, another after each stop, and a stop without a start does nothing`() {
        PerformanceTrackerImpl.stopTracing(PerformanceMetric.SEARCH_TIME)
        for (metric in listOf(PerformanceMetric.TICKET_OPEN, PerformanceMetric.SUBSCRIPTION_TICKET_OPEN)) {
            repeat(2) {
                PerformanceTrackerImpl.startTracing(metric)
                PerformanceTrackerImpl.stopTracing(metric)
            }
        }
        val once = listOf("start Ticket open", "stop Ticket open")
        val again = listOf("start Subscription ticket open", "stop Subscription ticket open")
        assertEquals(once + again + again, ShadowLog.getLogsForTag(Trace.TAG).map { it.msg })
    }

    @Test
    fun `explore responses parse by their serialized names`() {
        val best = Gson().fromJson("""{"code": "RU", "name": "Russia", "prices": [{}, {}]}""", BestDirectionsForCountryResponse::class.java)
        assertEquals(listOf("RU", "Russia", 2), listOf(best.code, best.name, best.prices.size))
        val weekends = Gson().fromJson("""{"any": {}, "next": {}, "upcoming": {}}""", WeekendsResponse::class.java)
        assertTrue(listOf(weekends.any, weekends.next, weekends.upcoming).all { it != null })
    }
}
