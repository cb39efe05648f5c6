package ru.cyvatix.screen.sapsan_ticket.model

/** [price] is per passenger. */
data class SapsanViewModel(val items: List<String>, val price: Long, val passengersCount: Int)
