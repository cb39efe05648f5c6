package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

data class SelectionState(val departureDate: LocalDate, val returnDate: LocalDate?, val isDirect: Boolean)

data class SelectionViewModel(val departureDate: LocalDate, val returnDate: LocalDate?, val isDirect: Boolean, val price: String?)

data class ScreenViewModel(val title: String, val priceHint: String?, val isRoundtrip: Boolean)
