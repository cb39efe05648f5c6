package ru.cyvatix.screen.results.tips.delegates

import javax.inject.Inject
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class HotelsSearchSuggestionProvider @Inject constructor(
    private val search: CurrentSearch,
    private val repository: FlightsRepository
) {
    val suggestion: ResultsSuggestion.HotelsSeacrhSuggestion?
        get() = runCatching {
            repository.place(search.params.destination).let { ResultsSuggestion.HotelsSeacrhSuggestion(it.city, it.lat, it.lng) }
        }.getOrNull()
}
