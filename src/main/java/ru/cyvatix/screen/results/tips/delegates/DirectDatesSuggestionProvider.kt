package ru.cyvatix.screen.results.tips.delegates

import javax.inject.Inject
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class DirectDatesSuggestionProvider @Inject constructor(
    private val search: CurrentSearch,
    private val repository: FlightsRepository
) {
    /** The dates with direct flights on the route, where the searched dates have none. */
    val suggestion: ResultsSuggestion.DirectDatesSuggestion?
        get() = runCatching {
            val params = search.params
            val direct = repository.fares(params.origin, params.destination).filter { params.allows(it) && it.direct }
            if (direct.isEmpty() || direct.any { params.isOnDates(it) }) return null
            ResultsSuggestion.DirectDatesSuggestion(
                direct.map { it.departDate }.distinct().sorted(),
                direct.mapNotNull { it.returnDate }.distinct().sorted()
            )
        }.getOrNull()
}
