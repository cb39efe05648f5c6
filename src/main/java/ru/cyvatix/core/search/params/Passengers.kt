package ru.cyvatix.core.search.params

/** Infants travel on a lap and pay nothing. */
data class Passengers(val adults: Int, val children: Int = 0, val infants: Int = 0) {

    val passengersCount: Int get() = adults + children + infants

    val paidPassengersCount: Int get() = adults + children
}
