package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

class CheaperDatesDelegate(listener: Listener) : ResultCardDelegate<ResultItem.CheaperDatesViewModel>(
    ResultItem.CheaperDatesViewModel::class.java, R.layout.item_result_cheaper_dates, listener::onCheaperDatesClick
) {
    override fun text(item: ResultItem.CheaperDatesViewModel) = "${PriceUtil.formatPriceWithCurrency(item.priceDiff)} cheaper on day ${item.dayOfMonth}"

    interface Listener {
        fun onCheaperDatesClick(item: ResultItem.CheaperDatesViewModel)
    }
}
