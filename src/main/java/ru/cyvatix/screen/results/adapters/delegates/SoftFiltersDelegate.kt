package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class SoftFiltersDelegate : ResultCardDelegate<ResultItem.SoftFiltersViewModel>(
    ResultItem.SoftFiltersViewModel::class.java, R.layout.item_result_soft_filters
) {
    override fun text(item: ResultItem.SoftFiltersViewModel) = "${item.hiddenTicketsCount} tickets hidden by filters"
}
