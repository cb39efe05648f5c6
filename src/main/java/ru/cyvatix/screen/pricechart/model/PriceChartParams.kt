/*
 * Turns price chart parameters into the selection state and the screen view model, and maps a
 * selection state to what the screen shows.
 */
package ru.cyvatix.screen.pricechart.model

import org.threeten.bp.LocalDate
import ru.cyvatix.screen.pricechart.PriceChartInteractor
import ru.cyvatix.screen.pricechart.viewmodel.*

data class PriceChartParams(val origin: String, val destination: String, val departureDate: LocalDate, val returnDate: LocalDate?, val isDirect: Boolean) {
    val isRoundtrip: Boolean get() = returnDate != null
}

fun PriceChartParams.toSelectionState() = SelectionState(departureDate, returnDate, isDirect)

fun PriceChartParams.toScreenViewModel(interactor: PriceChartInteractor, priceHint: String?) =
    ScreenViewModel("${interactor.cityName(origin)} — ${interactor.cityName(destination)}", priceHint, isRoundtrip)

fun SelectionState.toSelectionViewModel(formattedPrice: String?) =
    SelectionViewModel(departureDate, returnDate, isDirect, formattedPrice)
