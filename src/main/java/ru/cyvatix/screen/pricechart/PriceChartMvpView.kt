package ru.cyvatix.screen.pricechart

import io.reactivex.Observable
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel

interface PriceChartMvpView {

    fun bindScreenView(model: ScreenViewModel)

    fun showData(model: SelectionViewModel)

    fun showPricesViewModel(model: PricesViewModel)

    fun observeViewActions(): Observable<PriceChartViewAction>

    fun showError(throwable: Throwable)
}
