package ru.cyvatix.screen.results.tips.model

import org.threeten.bp.LocalDate

/** Price differences are per passenger. */
sealed class ResultsSuggestion {

    data class CheaperDatesSuggestion(val priceDiff: Long, val date: LocalDate) : ResultsSuggestion()
    data class CheaperRouteSuggestion(val initialOrigin: String, val initialDestination: String, val flight: Flight, val priceDiff: Long) :
        ResultsSuggestion() {
        /** [distanceDiff] is how far, in km, the other airport is from the searched one. */
        data class Flight(val originIata: String, val destinationIata: String, val isDirect: Boolean, val popularityPercent: Int, val distanceDiff: Int)
    }
    data class DirectDatesSuggestion(val departDates: List<LocalDate>, val returnDates: List<LocalDate>) : ResultsSuggestion()
    data class HotelsSearchSuggestion(val cityName: String, val latitude: Double, val longitude: Double) : ResultsSuggestion()
}
