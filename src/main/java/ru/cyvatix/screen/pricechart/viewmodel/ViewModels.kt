/*
 * Defines the price chart's view actions and view states passed between the fragment and the
 * presenter.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

sealed class PriceChartViewAction {
    data class DepartureDateSelected(val date: LocalDate) : PriceChartViewAction()
    data class ReturnDateSelected(val date: LocalDate) : PriceChartViewAction()
    data object OnlyDirectClicked : PriceChartViewAction()
    data object StartSearch : PriceChartViewAction()
}

/**
 * The state is loading, loaded prices keyed by date, or one of three errors; the fragment's when
 * handles each of them.
 */
sealed class PricesViewModel {
    data object Loading : PricesViewModel()

    data class Data(val departPrices: Map<LocalDate, Float>, val returnPrices: Map<LocalDate, Float>, val hasDirectTickets: Boolean) :
        PricesViewModel()

    sealed class Error : PricesViewModel() {
        data object NoConnection : Error()
        data object WrongIatas : Error()
        data class Unknown(val throwable: Throwable) : Error()
    }
}

/**
 * Holds the chosen dates and direct flag; SelectionViewModel adds the formatted price, which may
 * be null.
 */
data class SelectionState(val departureDate: LocalDate, val returnDate: LocalDate?, val isDirect: Boolean)

data class SelectionViewModel(val departureDate: LocalDate, val returnDate: LocalDate?, val isDirect: Boolean, val price: String?)

data class ScreenViewModel(val title: String, val priceHint: String?, val isRoundtrip: Boolean)
