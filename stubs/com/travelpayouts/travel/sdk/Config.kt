// Stand-in for the travel SDK's configuration: the tabs that the SDK's host screen shows.
package com.travelpayouts.travel.sdk

class Config(val tabs: Set<Tab>) {

    sealed class Tab {
        data object Flights : Tab()
        data object Hotels : Tab()
        data class RentalCars(val url: String) : Tab()
        data object AppInfo : Tab()
    }
}
