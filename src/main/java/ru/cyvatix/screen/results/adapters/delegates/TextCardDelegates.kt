package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

// The cards whose layout is a single TextView.

class CheaperDatesDelegate(listener: Listener) : ResultCardDelegate<ResultItem.CheaperDatesViewModel>(
    ResultItem.CheaperDatesViewModel::class.java, R.layout.item_result_cheaper_dates, listener::onCheaperDatesClick
) {
    override fun text(item: ResultItem.CheaperDatesViewModel) = "${PriceUtil.formatPriceWithCurrency(item.priceDiff)} cheaper on day ${item.dayOfMonth}"

    interface Listener {
        fun onCheaperDatesClick(item: ResultItem.CheaperDatesViewModel)
    }
}

class CheaperRouteDelegate(listener: Listener) : ResultCardDelegate<ResultItem.CheaperRouteViewModel>(
    ResultItem.CheaperRouteViewModel::class.java, R.layout.item_result_cheaper_route, listener::onCheaperRouteClick
) {
    override fun text(item: ResultItem.CheaperRouteViewModel) = "${if (item.type == ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN) "From" else "To"} ${item.alternativeCity} instead of ${item.initialCity}" +
            " (${item.distanceDiff} km away${if (item.isDirect) ", direct" else ""}): ${PriceUtil.formatPriceWithCurrency(item.priceDiff)} cheaper," +
            " chosen by ${item.popularityPercent}%"

    interface Listener {
        fun onCheaperRouteClick(item: ResultItem.CheaperRouteViewModel)
    }
}

class DirectFlightsDelegate(listener: Listener) : ResultCardDelegate<ResultItem.DirectFlightsViewModel>(
    ResultItem.DirectFlightsViewModel::class.java, R.layout.item_result_direct_flights, listener::onDirectFlightsClick
) {
    override fun text(item: ResultItem.DirectFlightsViewModel) = "Direct flights: ${item.departDates.joinToString()} / back ${item.returnDates.joinToString()}"

    interface Listener {
        fun onDirectFlightsClick(item: ResultItem.DirectFlightsViewModel)
    }
}

class HotelsPromoDelegate(listener: Listener) : ResultCardDelegate<ResultItem.HotelsPromoViewModel>(
    ResultItem.HotelsPromoViewModel::class.java, R.layout.item_result_hotels_promo, listener::onHotelsPromoClick
) {
    override fun text(item: ResultItem.HotelsPromoViewModel) = "Hotels in ${item.cityName}"

    interface Listener {
        fun onHotelsPromoClick(item: ResultItem.HotelsPromoViewModel)
    }
}

class MetropolitanAreaDelegate : ResultCardDelegate<ResultItem.MetropolitanAreaViewModel>(
    ResultItem.MetropolitanAreaViewModel::class.java, R.layout.item_result_metropolitan_area
) {
    override fun text(item: ResultItem.MetropolitanAreaViewModel) = "All airports of ${item.cityName}"
}

class NoDirectFlightsDelegate : ResultCardDelegate<ResultItem.NoDirectFlightsViewModel>(
    ResultItem.NoDirectFlightsViewModel::class.java, R.layout.item_result_no_direct_flights
) {
    override fun text(item: ResultItem.NoDirectFlightsViewModel) = "No direct flights on these dates"
}

class SapsanTrainDelegate : ResultCardDelegate<ResultItem.SapsanTrainViewModel>(
    ResultItem.SapsanTrainViewModel::class.java, R.layout.item_result_sapsan_train
) {
    override fun text(item: ResultItem.SapsanTrainViewModel) = "Sapsan train for ${PriceUtil.formatPriceWithCurrency(item.price)}"
}

class SightseeingTicketsTipDelegate(listener: Listener) : ResultCardDelegate<ResultItem.SightseeingTicketsTipViewModel>(
    ResultItem.SightseeingTicketsTipViewModel::class.java, R.layout.item_result_sightseeing_tickets_tip, listener::onSightseeingTicketsClick
) {
    override fun text(item: ResultItem.SightseeingTicketsTipViewModel) = "Sightseeing tickets in ${item.cityName}"

    interface Listener {
        fun onSightseeingTicketsClick(item: ResultItem.SightseeingTicketsTipViewModel)
    }
}

class SoftFiltersDelegate : ResultCardDelegate<ResultItem.SoftFiltersViewModel>(
    ResultItem.SoftFiltersViewModel::class.java, R.layout.item_result_soft_filters
) {
    override fun text(item: ResultItem.SoftFiltersViewModel) = "${item.hiddenTicketsCount} tickets hidden by filters"
}

class TicketDelegate(listener: Listener) : ResultCardDelegate<ResultItem.TicketViewModel>(
    ResultItem.TicketViewModel::class.java, R.layout.item_result_ticket, listener::onTicketClick
) {
    override fun text(item: ResultItem.TicketViewModel) = PriceUtil.formatPriceWithCurrency(item.price)

    interface Listener {
        fun onTicketClick(item: ResultItem.TicketViewModel)
    }
}
