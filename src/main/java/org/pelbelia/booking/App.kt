/*
 * Configures the travel app with four tabs: flights, hotels, rental cars opening a tracked click
 * link, and app info.
 */
package org.pelbelia.booking

import com.travelpayouts.travel.sdk.Config
import com.travelpayouts.travel.sdk.TravelApp

class App : TravelApp() {
    override val config = Config(
        setOf(
            Config.Tab.Flights,
            Config.Tab.Hotels,
            Config.Tab.RentalCars("https://c117.travelpayouts.com/click?shmarker=YOUR_MARKER&promo_id=3555&source_type=customlink&type=click&custom_url=https%3A%2F%2Fwww.discovercarhire.com%2F"),
            Config.Tab.AppInfo,
        ),
    )
}
