package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class SightseeingTicketsTipDelegate(listener: Listener) : ResultCardDelegate<ResultItem.SightseeingTicketsTipViewModel>(
    ResultItem.SightseeingTicketsTipViewModel::class.java, R.layout.item_result_sightseeing_tickets_tip, listener::onSightseeingTicketsClick
) {
    override fun text(item: ResultItem.SightseeingTicketsTipViewModel) = "Sightseeing tickets in ${item.cityName}"

    interface Listener {
        fun onSightseeingTicketsClick(item: ResultItem.SightseeingTicketsTipViewModel)
    }
}
