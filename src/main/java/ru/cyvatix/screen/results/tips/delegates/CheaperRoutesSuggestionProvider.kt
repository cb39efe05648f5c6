package ru.cyvatix.screen.results.tips.delegates

import android.location.Location
import javax.inject.Inject
import kotlin.math.roundToInt
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class CheaperRoutesSuggestionProvider @Inject constructor(
    private val search: CurrentSearch,
    private val repository: FlightsRepository
) {
    /** The cheapest fare on the searched dates from an airport near the origin or to one near the destination. */
    val suggestion: ResultsSuggestion.CheaperRouteSuggestion?
        get() = runCatching {
            val params = search.params
            val onDates = (repository.fares(params.origin, null) + repository.fares(null, params.destination))
                .filter { params.allows(it) && params.isOnDates(it) }
            val current = onDates.filter { it.origin == params.origin && it.destination == params.destination }
                .minOfOrNull { it.price } ?: return null
            val (fare, distance) = onDates
                .filter { it.price < current && (it.origin == params.origin) != (it.destination == params.destination) }
                .map { it to if (it.origin != params.origin) distanceKm(params.origin, it.origin) else distanceKm(params.destination, it.destination) }
                .filter { it.second <= MAX_DISTANCE_KM }
                .minByOrNull { it.first.price } ?: return null
            val flight = ResultsSuggestion.CheaperRouteSuggestion.Flight(fare.origin, fare.destination, fare.direct, fare.popularity, distance)
            ResultsSuggestion.CheaperRouteSuggestion(params.origin, params.destination, flight, current - fare.price)
        }.getOrNull()

    private fun distanceKm(from: String, to: String): Int {
        val (a, b) = repository.place(from) to repository.place(to)
        val result = FloatArray(1)
        Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, result)
        return (result[0] / 1000).roundToInt()
    }

    private companion object {
        const val MAX_DISTANCE_KM = 150
    }
}
