/*
 * Turns each kind of results-screen suggestion into the list item model that displays it, or null
 * for a cheaper-route suggestion whose route matches the original search. Price differences are
 * converted from per passenger to totals on the way, and airport codes are turned into city names
 * through the places repository.
 */
package ru.cyvatix.screen.results.viewmodel

import com.ixdelia.maps.model.LatLng
import javax.inject.Inject
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import ru.cyvatix.search.PassengerPriceCalculator

class ResultsSuggestionViewModelMapper @Inject constructor(private val placesRepository: PlacesRepository,
                                                           private val priceCalculator: PassengerPriceCalculator) {

	/**
	 * Cases are chosen by suggestion type, and the when has no else branch, so a new suggestion
	 * type stops this from compiling until it is mapped here.
	 */
	fun toViewModel(suggestion: ResultsSuggestion): ResultItem? {
		return when (suggestion) {
			is ResultsSuggestion.CheaperDatesSuggestion -> {
				// The suggestion carries a per-passenger difference, while the item shows the
				// figure for the whole party.
				val priceDiff = priceCalculator.perPassengerToTotal(suggestion.priceDiff)
				ResultItem.CheaperDatesViewModel(priceDiff, suggestion.date.dayOfMonth)
			}
			is ResultsSuggestion.CheaperRouteSuggestion -> {
				// Origin is checked first, so if both ends differ from the search the item is
				// labelled as an alternative origin. If neither differs, there is nothing to show
				// and the method returns null.
				val type = if (suggestion.initialOrigin != suggestion.flight.originIata) {
					ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN
				} else if (suggestion.initialDestination != suggestion.flight.destinationIata) {
					ResultItem.CheaperRouteViewModel.AlternativeCityType.DESTINATION
				} else return null
				// The same side chosen for type supplies both names: the searched city and the
				// flight's city at that end.
				val initialCity = getCityName(
					if (type == ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN) {
						suggestion.initialOrigin
					} else {
						suggestion.initialDestination
					})
				val alternativeCity = getCityName(
					if (type == ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN) {
						suggestion.flight.originIata
					} else {
						suggestion.flight.destinationIata
					})
				ResultItem.CheaperRouteViewModel(
					initialCity,
					alternativeCity,
					type,
					suggestion.flight.isDirect,
					priceCalculator.perPassengerToTotal(suggestion.priceDiff),
					suggestion.flight.popularityPercent,
					suggestion.flight.distanceDiff)
			}
			is ResultsSuggestion.DirectDatesSuggestion ->
				ResultItem.DirectFlightsViewModel(suggestion.departDates, suggestion.returnDates)
			is ResultsSuggestion.HotelsSearchSuggestion ->
				ResultItem.HotelsPromoViewModel(LatLng(suggestion.latitude, suggestion.longitude), suggestion.cityName)
		}
	}

	/**
	 * The name comes back as a plain return value, so any work the repository does for it runs on
	 * the caller's thread.
	 */
	fun getCityName(iata: String): String {
		return placesRepository.getCityNameForIataSync(iata)
	}
}
