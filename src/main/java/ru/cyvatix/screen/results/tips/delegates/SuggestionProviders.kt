/*
 * Builds optional result tips from the current search and the fares the flights repository
 * returns: cheaper other dates, cheaper nearby airports, dates with direct flights, and a hotels
 * search at the destination. Each suggestion getter redoes its work on every read inside
 * runCatching, so any failure, such as no network, yields null rather than an exception. The
 * private allows and isOnDates helpers decide which fares match the search's kind and its exact
 * dates.
 */
package ru.cyvatix.screen.results.tips.delegates

import android.location.Location
import flights.server.Fare
import javax.inject.Inject
import kotlin.math.roundToInt
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.*

class CheaperDatesSuggestionProvider @Inject constructor(private val search: CurrentSearch, private val repository: FlightsRepository) {
    /** The cheapest other dates on the route, where they cost less than the searched ones. */
    val suggestion: CheaperDatesSuggestion?
        get() = runCatching {
            val params = search.params
            val fares = repository.fares(params.origin, params.destination).filter { params.allows(it) }
            // return null leaves the whole getter, since runCatching is inline; with no fare on
            // the searched dates there is no tip.
            val current = fares.filter { params.isOnDates(it) }.minOfOrNull { it.price } ?: return null
            // The cheaper fare may share the departure day and differ only in its return date.
            val cheaper = fares.filterNot { params.isOnDates(it) }.minByOrNull { it.price }?.takeIf { it.price < current } ?: return null
            // For example, 120 on the searched dates and 90 elsewhere give a difference of 30 and
            // the 90 fare's departure date.
            CheaperDatesSuggestion(current - cheaper.price, cheaper.departDate)
        }.getOrNull()
}

class CheaperRoutesSuggestionProvider @Inject constructor(private val search: CurrentSearch, private val repository: FlightsRepository) {
    /** The cheapest fare on the searched dates from an airport near the origin or to one near the destination. */
    val suggestion: CheaperRouteSuggestion?
        get() = runCatching {
            val params = search.params
            // Combines fares from the origin to anywhere with fares to the destination from
            // anywhere, keeping only those on the searched dates.
            val onDates = (repository.fares(params.origin, null) + repository.fares(null, params.destination))
                .filter { params.allows(it) && params.isOnDates(it) }
            val current = onDates.filter { it.origin == params.origin && it.destination == params.destination }
                .minOfOrNull { it.price } ?: return null
            val (fare, distance) = onDates
                .filter { it.price < current && (it.origin == params.origin) != (it.destination == params.destination) }
                .map { it to if (it.origin != params.origin) distanceKm(params.origin, it.origin) else distanceKm(params.destination, it.destination) }
                .filter { it.second <= MAX_DISTANCE_KM }
                .minByOrNull { it.first.price } ?: return null
            val flight = CheaperRouteSuggestion.Flight(fare.origin, fare.destination, fare.direct, fare.popularity, distance)
            CheaperRouteSuggestion(params.origin, params.destination, flight, current - fare.price)
        }.getOrNull()

    private fun distanceKm(from: String, to: String): Int {
        val (a, b) = repository.place(from) to repository.place(to)
        val result = FloatArray(1)
        Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, result)
        // distanceBetween writes metres into result[0]; for example, 84 600 m becomes 85 km.
        return (result[0] / 1000).roundToInt()
    }

    private companion object {
        const val MAX_DISTANCE_KM = 150
    }
}

class DirectDatesSuggestionProvider @Inject constructor(private val search: CurrentSearch, private val repository: FlightsRepository) {
    /** The dates with direct flights on the route, where the searched dates have none. */
    val suggestion: DirectDatesSuggestion?
        get() = runCatching {
            val params = search.params
            val direct = repository.fares(params.origin, params.destination).filter { params.allows(it) && it.direct }
            // Gives no tip without direct fares, or when one already falls on the searched dates.
            if (direct.isEmpty() || direct.any { params.isOnDates(it) }) return null
            DirectDatesSuggestion(direct.map { it.departDate }.distinct().sorted(), direct.mapNotNull { it.returnDate }.distinct().sorted())
        }.getOrNull()
}

class HotelsSearchSuggestionProvider @Inject constructor(private val search: CurrentSearch, private val repository: FlightsRepository) {
    val suggestion: HotelsSearchSuggestion?
        get() = runCatching {
            repository.place(search.params.destination).let { HotelsSearchSuggestion(it.city, it.lat, it.lng) }
        }.getOrNull()
}

/** Whether the fare is of the search's kind (one way or round trip), and direct where only direct ones are wanted. */
private fun SearchParams.allows(fare: Fare) =
    (fare.returnDate != null) == (returnDate != null) && (fare.direct || !directOnly)

/**
 * Both dates must match exactly; for a one-way search, both return dates are null.
 */
private fun SearchParams.isOnDates(fare: Fare) = fare.departDate == departDate && fare.returnDate == returnDate
