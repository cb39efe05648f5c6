package org.pelbelia.booking

import com.travelpayouts.travel.sdk.Config
import com.travelpayouts.travel.sdk.TravelApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun `the app from the manifest hands its four tabs to the travel SDK in order`() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val tabs = TravelApp.startedConfig!!.tabs.toList()
        assertEquals(listOf(Config.Tab.Flights, Config.Tab.Hotels), tabs.take(2))
        assertTrue((tabs[2] as Config.Tab.RentalCars).url.endsWith("custom_url=https%3A%2F%2Fwww.discovercarhire.com%2F"))
        assertEquals(Config.Tab.AppInfo, tabs[3])
    }
}
