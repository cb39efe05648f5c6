/*
 * Wires the price chart's presenter from the app graph, the fragment module and the route
 * parameters.
 */
package ru.cyvatix.screen.pricechart.di

import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.pricechart.PriceChartPresenter
import ru.cyvatix.screen.pricechart.model.PriceChartParams

@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class, PriceChartModule::class])
interface PriceChartComponent {

    val presenter: PriceChartPresenter
}

@Module
object PriceChartModule {

    @Provides
    fun params(search: CurrentSearch) = search.params.run { PriceChartParams(origin, destination, departDate, returnDate, directOnly) }
}
