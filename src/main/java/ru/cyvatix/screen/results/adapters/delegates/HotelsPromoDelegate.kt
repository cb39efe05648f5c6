package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class HotelsPromoDelegate(listener: Listener) : ResultCardDelegate<ResultItem.HotelsPromoViewModel>(
    ResultItem.HotelsPromoViewModel::class.java, R.layout.item_result_hotels_promo, listener::onHotelsPromoClick
) {
    override fun text(item: ResultItem.HotelsPromoViewModel) = "Hotels in ${item.cityName}"

    interface Listener {
        fun onHotelsPromoClick(item: ResultItem.HotelsPromoViewModel)
    }
}
