package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

sealed class PriceChartViewAction {
    data class DepartureDateSelected(val date: LocalDate) : PriceChartViewAction()
    data class ReturnDateSelected(val date: LocalDate) : PriceChartViewAction()
    data object OnlyDirectClicked : PriceChartViewAction()
    data object StartSearch : PriceChartViewAction()
}
