package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class MetropolitanAreaDelegate : ResultCardDelegate<ResultItem.MetropolitanAreaViewModel>(
    ResultItem.MetropolitanAreaViewModel::class.java, R.layout.item_result_metropolitan_area
) {
    override fun text(item: ResultItem.MetropolitanAreaViewModel) = "All airports of ${item.cityName}"
}
