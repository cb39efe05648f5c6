package ru.cyvatix.screen.results.adapters.delegates

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

class SapsanTrainDelegate : ResultCardDelegate<ResultItem.SapsanTrainViewModel>(
    ResultItem.SapsanTrainViewModel::class.java, R.layout.item_result_sapsan_train
) {
    override fun text(item: ResultItem.SapsanTrainViewModel) = "Sapsan train for ${PriceUtil.formatPriceWithCurrency(item.price)}"
}
