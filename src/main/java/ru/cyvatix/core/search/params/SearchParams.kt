package ru.cyvatix.core.search.params

import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate

data class SearchParams(
    val origin: String,
    val destination: String,
    val departDate: LocalDate,
    val returnDate: LocalDate?,
    val passengers: Passengers,
    val directOnly: Boolean
)

@Singleton
class CurrentSearch @Inject constructor() {

    var params = SearchParams("MOW", "LED", LocalDate.now().plusDays(7), LocalDate.now().plusDays(14), Passengers(2), false)
}
