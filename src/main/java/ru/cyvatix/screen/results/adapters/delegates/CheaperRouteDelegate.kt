package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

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
