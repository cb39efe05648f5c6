package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class DirectFlightsDelegate(listener: Listener) : ResultCardDelegate<ResultItem.DirectFlightsViewModel>(
    ResultItem.DirectFlightsViewModel::class.java, R.layout.item_result_direct_flights, listener::onDirectFlightsClick
) {
    override fun text(item: ResultItem.DirectFlightsViewModel) = "Direct flights: ${item.departDates.joinToString()} / back ${item.returnDates.joinToString()}"

    interface Listener {
        fun onDirectFlightsClick(item: ResultItem.DirectFlightsViewModel)
    }
}
