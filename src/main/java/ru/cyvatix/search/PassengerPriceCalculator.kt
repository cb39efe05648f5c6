/*
 * Turns a per-passenger price into the shown price: unchanged when the preference reads true,
 * otherwise multiplied by paid passengers, for example 450 × 2 = 900.
 */
package ru.cyvatix.search

import javax.inject.Inject
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.preferences.AppPreferences

class PassengerPriceCalculator @Inject constructor(
    private val appPreferences: AppPreferences,
    private val passengers: Passengers
) {
    fun perPassengerToTotal(price: Long): Long =
        if (appPreferences.getTotalPricePerPassenger().get()) price else price * passengers.paidPassengersCount
}
