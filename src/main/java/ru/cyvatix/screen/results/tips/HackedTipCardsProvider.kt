/*
 * Decides at which result positions to insert an alternative-trip suggestion and a hotels promo.
 * Positions must be fed in ascending order from 0 after reset, because each badged ticket moves
 * the first plain-ticket index forward, and reaching that index fixes both insertion positions.
 * The suggestions themselves are read lazily, once per instance.
 */
package ru.cyvatix.screen.results.tips

import javax.inject.Inject

import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class HackedTipCardsProvider @Inject constructor(
        private val cheaperDatesProvider: CheaperDatesSuggestionProvider,
        private val cheaperRoutesProvider: CheaperRoutesSuggestionProvider,
        private val directDatesProvider: DirectDatesSuggestionProvider,
        private val hotelsSuggestionProvider: HotelsSearchSuggestionProvider
) {
    /**
     * Takes the first non-null of direct dates, cheaper routes and cheaper dates; being lazy, it
     * is not recomputed after reset.
     */
    private val alternativeTripViewModel by lazy {
        directDatesProvider.suggestion ?: cheaperRoutesProvider.suggestion ?: cheaperDatesProvider.suggestion
    }

    private val hotelsPromoViewModel by lazy {
        hotelsSuggestionProvider.suggestion
    }

    private companion object {
        const val NO_POSITION = -1
        const val MAX_INSERTION_POSITION = 5
    }

    private var altTripPosition = NO_POSITION
    private var hotelsPromoPosition = NO_POSITION

    private var firstSimpleTicketPosition: Int = 0

    fun reset() {
        firstSimpleTicketPosition = 0
        altTripPosition = NO_POSITION
        hotelsPromoPosition = NO_POSITION
    }

    /**
     * With badges at positions 0 and 1, firstSimpleTicketPosition becomes 2; at position 2
     * altTripPosition is max(2, 5) = 5 and hotelsPromoPosition is 10, or 7 with no alternative
     * trip.
     */
    fun getTipItemForPosition(position: Int, hasBadge: Boolean) =
            if (hasBadge) {
                firstSimpleTicketPosition += 1
                null
            } else {
                if (position == firstSimpleTicketPosition) {
                    altTripPosition = Math.max(firstSimpleTicketPosition, MAX_INSERTION_POSITION)
                    hotelsPromoPosition = if (alternativeTripViewModel != null) altTripPosition + MAX_INSERTION_POSITION else firstSimpleTicketPosition + MAX_INSERTION_POSITION
                }

                // Hotels is checked first: with no badges and no alternative trip both positions
                // are 5, and position 5 yields the hotels promo.
                when (position) {
                    hotelsPromoPosition -> hotelsPromoViewModel
                    altTripPosition -> alternativeTripViewModel
                    else -> null
                }
            }
}
