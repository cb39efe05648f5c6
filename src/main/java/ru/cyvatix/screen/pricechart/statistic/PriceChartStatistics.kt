package ru.cyvatix.screen.pricechart.statistic

import android.util.Log
import javax.inject.Inject
import org.threeten.bp.LocalDate

/** Writes the chart's events to the log; the analytics service is not part of this build. */
class PriceChartStatistics @Inject constructor() {

    fun sendPriceChartOpenEvent() = send("price_chart_open")

    fun sendPriceChartCloseEvent() = send("price_chart_close")

    fun sendShowResultsButtonClickEvent(departureDate: LocalDate, returnDate: LocalDate?, isDirect: Boolean) =
        send("price_chart_show_results depart=$departureDate return=$returnDate direct=$isDirect")

    fun sendNoConnectionEvent() = send("price_chart_no_connection")

    private fun send(event: String) {
        Log.i("PriceChartStatistics", event)
    }
}
