package ru.cyvatix.screen.results.tips.delegates

import javax.inject.Inject
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class CheaperDatesSuggestionProvider @Inject constructor(
    private val search: CurrentSearch,
    private val repository: FlightsRepository
) {
    /** The cheapest other dates on the route, where they cost less than the searched ones. */
    val suggestion: ResultsSuggestion.CheaperDatesSuggestion?
        get() = runCatching {
            val params = search.params
            val fares = repository.fares(params.origin, params.destination).filter { params.allows(it) }
            val current = fares.filter { params.isOnDates(it) }.minOfOrNull { it.price } ?: return null
            val cheaper = fares.filterNot { params.isOnDates(it) }.minByOrNull { it.price }?.takeIf { it.price < current } ?: return null
            ResultsSuggestion.CheaperDatesSuggestion(current - cheaper.price, cheaper.departDate)
        }.getOrNull()
}
