package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

sealed class PricesViewModel {
    data object Loading : PricesViewModel()

    data class Data(
        val departPrices: Map<LocalDate, Float>,
        val returnPrices: Map<LocalDate, Float>,
        val hasDirectTickets: Boolean
    ) : PricesViewModel()

    sealed class Error : PricesViewModel() {
        data object NoConnection : Error()
        data object WrongIatas : Error()
        data class Unknown(val throwable: Throwable) : Error()
    }
}
