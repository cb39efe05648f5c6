/*
 * Holds a flight search's parameters and the mutable current search, and counts passengers.
 */
package ru.cyvatix.core.search.params

import org.threeten.bp.LocalDate

data class SearchParams(
    val origin: String, val destination: String, val departDate: LocalDate, val returnDate: LocalDate?, val passengers: Passengers, val directOnly: Boolean
)

class CurrentSearch {

    /**
     * Starts as a default search that departs a week from today and returns a week later, for two
     * adults.
     */
    var params = SearchParams("MOW", "LED", LocalDate.now().plusDays(7), LocalDate.now().plusDays(14), Passengers(2), false)
}

/** Infants travel on a lap and pay nothing. */
data class Passengers(val adults: Int, val children: Int = 0, val infants: Int = 0) {

    val passengersCount: Int get() = adults + children + infants

    val paidPassengersCount: Int get() = adults + children
}
