package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class NoDirectFlightsDelegate : ResultCardDelegate<ResultItem.NoDirectFlightsViewModel>(
    ResultItem.NoDirectFlightsViewModel::class.java, R.layout.item_result_no_direct_flights
) {
    override fun text(item: ResultItem.NoDirectFlightsViewModel) = "No direct flights on these dates"
}
