/*
 * Defines ten result cards that each show one line of text built from their item. Six of them pass
 * clicks to a listener interface of their own. The metropolitan area, no-direct-flights, train and
 * soft-filter cards bind no click listener. Prices go through PriceUtil.formatPriceWithCurrency.
 */
package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem.*
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN
import ru.cyvatix.utils.PriceUtil

class CheaperDatesDelegate(listener: Listener) : ResultCardDelegate<CheaperDatesViewModel>(
    CheaperDatesViewModel::class.java, R.layout.item_result_cheaper_dates, listener::onCheaperDatesClick
) {
    /**
     * For example, a difference of 300 on day 14 reads as the formatted 300 followed by "cheaper
     * on day 14".
     */
    override fun text(item: CheaperDatesViewModel) = "${PriceUtil.formatPriceWithCurrency(item.priceDiff)} cheaper on day ${item.dayOfMonth}"

    interface Listener {
        fun onCheaperDatesClick(item: CheaperDatesViewModel)
    }
}

class CheaperRouteDelegate(listener: Listener) : ResultCardDelegate<CheaperRouteViewModel>(
    CheaperRouteViewModel::class.java, R.layout.item_result_cheaper_route, listener::onCheaperRouteClick
) {
    /**
     * ORIGIN gives "From" and any other type "To", as in "To B instead of A (40 km, direct): …
     * cheaper, 12% fly so"; ", direct" appears only for direct flights.
     */
    override fun text(item: CheaperRouteViewModel) = "${if (item.type == ORIGIN) "From" else "To"} ${item.alternativeCity} instead of ${item.initialCity}" +
        " (${item.distanceDiff} km${if (item.isDirect) ", direct" else ""}): ${PriceUtil.formatPriceWithCurrency(item.priceDiff)} cheaper, ${item.popularityPercent}% fly so"

    interface Listener {
        fun onCheaperRouteClick(item: CheaperRouteViewModel)
    }
}

class DirectFlightsDelegate(listener: Listener) : ResultCardDelegate<DirectFlightsViewModel>(
    DirectFlightsViewModel::class.java, R.layout.item_result_direct_flights, listener::onDirectFlightsClick
) {
    /**
     * joinToString separates the dates with a comma and a space; an empty list leaves nothing
     * after its label.
     */
    override fun text(item: DirectFlightsViewModel) = "Direct flights: ${item.departDates.joinToString()} / back ${item.returnDates.joinToString()}"

    interface Listener {
        fun onDirectFlightsClick(item: DirectFlightsViewModel)
    }
}

class HotelsPromoDelegate(listener: Listener) : ResultCardDelegate<HotelsPromoViewModel>(
    HotelsPromoViewModel::class.java, R.layout.item_result_hotels_promo, listener::onHotelsPromoClick
) {
    override fun text(item: HotelsPromoViewModel) = "Hotels in ${item.cityName}"

    interface Listener {
        fun onHotelsPromoClick(item: HotelsPromoViewModel)
    }
}

/**
 * Passes no listener, so the card binds a null click listener.
 */
class MetropolitanAreaDelegate : ResultCardDelegate<MetropolitanAreaViewModel>(
    MetropolitanAreaViewModel::class.java, R.layout.item_result_metropolitan_area
) {
    override fun text(item: MetropolitanAreaViewModel) = "All airports of ${item.cityName}"
}

class NoDirectFlightsDelegate : ResultCardDelegate<NoDirectFlightsViewModel>(
    NoDirectFlightsViewModel::class.java, R.layout.item_result_no_direct_flights
) {
    /**
     * The text ignores the item and is the same on every such card.
     */
    override fun text(item: NoDirectFlightsViewModel) = "No direct flights on these dates"
}

class SapsanTrainDelegate : ResultCardDelegate<SapsanTrainViewModel>(
    SapsanTrainViewModel::class.java, R.layout.item_result_sapsan_train
) {
    /**
     * Only the price comes from the item; its ticket hash is not shown.
     */
    override fun text(item: SapsanTrainViewModel) = "Sapsan train for ${PriceUtil.formatPriceWithCurrency(item.price)}"
}

class SightseeingTicketsTipDelegate(listener: Listener) : ResultCardDelegate<SightseeingTicketsTipViewModel>(
    SightseeingTicketsTipViewModel::class.java, R.layout.item_result_sightseeing_tickets_tip, listener::onSightseeingTicketsClick
) {
    override fun text(item: SightseeingTicketsTipViewModel) = "Sightseeing tickets in ${item.cityName}"

    interface Listener {
        fun onSightseeingTicketsClick(item: SightseeingTicketsTipViewModel)
    }
}

class SoftFiltersDelegate : ResultCardDelegate<SoftFiltersViewModel>(
    SoftFiltersViewModel::class.java, R.layout.item_result_soft_filters
) {
    /**
     * For example, 3 hidden tickets read "3 tickets hidden by filters".
     */
    override fun text(item: SoftFiltersViewModel) = "${item.hiddenTicketsCount} tickets hidden by filters"
}

class TicketDelegate(listener: Listener) : ResultCardDelegate<TicketViewModel>(
    TicketViewModel::class.java, R.layout.item_result_ticket, listener::onTicketClick
) {
    override fun text(item: TicketViewModel) = PriceUtil.formatPriceWithCurrency(item.price)

    interface Listener {
        fun onTicketClick(item: TicketViewModel)
    }
}
