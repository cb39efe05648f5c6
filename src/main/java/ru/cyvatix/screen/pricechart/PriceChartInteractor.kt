/*
 * Loads fares for the chart's route and turns them into cheapest-price maps. It keeps the fares
 * for price and direct-flight queries, resolves city names, and writes the chosen dates into the
 * shared CurrentSearch. getPricesFor must run before getTotalPrice and hasDirectPrices can give
 * anything but 0 and false. PriceChartRouter closes the chart by removing its fragment.
 */
package ru.cyvatix.screen.pricechart

import androidx.fragment.app.Fragment
import flights.server.Fare
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.repositories.pricecalendar.model.PriceMap
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.pricechart.model.PriceChartParams

/** Prices are per passenger; the totals and flags answer for the fares loaded last. */
class PriceChartInteractor @Inject constructor(
    private val params: PriceChartParams,
    private val repository: FlightsRepository,
    private val places: PlacesRepository,
    private val search: CurrentSearch
) {
    private var fares: List<Fare> = emptyList()

    fun getPricesFor(departureDate: LocalDate, returnDate: LocalDate, certificateAllowed: Boolean): Single<PriceMap> =
        Single.fromCallable {
            // Keeps only fares of the chart's kind: round trips for a round-trip chart, one-way
            // fares otherwise.
            fares = repository.fares(params.origin, params.destination).filter { (it.returnDate != null) == params.isRoundtrip }
            // Return prices are grouped by the same ISO departure string the departure map uses,
            // so a day picked there finds its returns.
            PriceMap(fares.cheapestBy { it.departDate }, fares.groupBy { it.departDate.toString() }.mapValues { (_, sameDay) -> sameDay.cheapestBy { it.returnDate } })
        }

    /**
     * Fares without that date are dropped; for example, two fares on one day at 120 and 95 give
     * that day 95.0.
     */
    private fun List<Fare>.cheapestBy(date: (Fare) -> LocalDate?): Map<String, Float> =
        filter { date(it) != null }.groupBy { date(it).toString() }.mapValues { (_, same) -> same.minOf { it.price }.toFloat() }

    /** The cheapest fare for exactly these dates, 0 where there is none. */
    fun getTotalPrice(departDate: LocalDate, returnDate: LocalDate?, isDirect: Boolean): Long =
        fares.filter { it.departDate == departDate && it.returnDate == returnDate && (it.direct || !isDirect) }
            .minOfOrNull { it.price } ?: 0

    fun hasDirectPrices(): Boolean = fares.any { it.direct }

    /**
     * Any lookup failure falls back to the code itself.
     */
    fun cityName(iata: String): String = runCatching { places.getCityNameForIataSync(iata) }.getOrDefault(iata)

    fun canStartNewSearch(): Completable = Completable.fromAction(repository::checkConnection)

    fun startNewSearch(departDate: LocalDate, returnDate: LocalDate?, isDirect: Boolean): Completable = Completable.fromAction {
        // Origin, destination and passengers are kept; only the dates and the direct flag change.
        search.params = search.params.copy(departDate = departDate, returnDate = returnDate, directOnly = isDirect)
    }
}

class PriceChartRouter @Inject constructor(private val fragment: Fragment) {

    /** The new search is the current one already, so closing the chart hands it back. */
    fun returnDataAndClose() {
        // commit schedules the removal rather than running it at once.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
