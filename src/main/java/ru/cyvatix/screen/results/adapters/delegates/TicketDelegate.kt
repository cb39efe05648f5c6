package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

class TicketDelegate(listener: Listener) : ResultCardDelegate<ResultItem.TicketViewModel>(
    ResultItem.TicketViewModel::class.java, R.layout.item_result_ticket, listener::onTicketClick
) {
    override fun text(item: ResultItem.TicketViewModel) = PriceUtil.formatPriceWithCurrency(item.price)

    interface Listener {
        fun onTicketClick(item: ResultItem.TicketViewModel)
    }
}
