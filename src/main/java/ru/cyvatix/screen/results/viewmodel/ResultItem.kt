/*
 * Lists every kind of row the results screen can show, from tickets to tips, promos and banners;
 * each adapter delegate picks the kind it draws by class.
 */
package ru.cyvatix.screen.results.viewmodel

import com.ixdelia.maps.model.LatLng
import org.threeten.bp.LocalDate

sealed class ResultItem {

    data class TicketViewModel(val ticketHash: String, val price: Long) : ResultItem()
    data object DirectFlightsTitleViewModel : ResultItem()
    /**
     * Each schedule entry may lack either time.
     */
    data class DirectFlightsSuggestionViewModel(val schedule: List<ScheduleViewModel>) : ResultItem() {
        data class ScheduleViewModel(val departureTime: String?, val returnTime: String?)
    }
    data class CheaperDatesViewModel(val priceDiff: Long, val dayOfMonth: Int) : ResultItem()
    /**
     * type says which end of the route the alternative city replaces; the card shows distanceDiff
     * in km.
     */
    data class CheaperRouteViewModel(val initialCity: String, val alternativeCity: String, val type: AlternativeCityType,
        val isDirect: Boolean, val priceDiff: Long, val popularityPercent: Int, val distanceDiff: Int) : ResultItem() {
        enum class AlternativeCityType { ORIGIN, DESTINATION }
    }
    data class DirectFlightsViewModel(val departDates: List<LocalDate>, val returnDates: List<LocalDate>) : ResultItem()
    data class HotelsPromoViewModel(val location: LatLng, val cityName: String) : ResultItem()
    data class MediaBannerViewModel(val bannerId: String) : ResultItem()
    data class MetropolitanAreaViewModel(val cityName: String) : ResultItem()
    data object NoDirectFlightsViewModel : ResultItem()
    /**
     * Carries a ticket hash and price like TicketViewModel, but is drawn as its own card kind.
     */
    data class SapsanTrainViewModel(val ticketHash: String, val price: Long) : ResultItem()
    data class SightseeingTicketsTipViewModel(val cityName: String) : ResultItem()
    data class SoftFiltersViewModel(val hiddenTicketsCount: Int) : ResultItem()
}
