package ru.cyvatix.screen.results

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.maps.model.LatLng
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import java.lang.reflect.Proxy
import kotlinx.android.synthetic.main.item_result_direct_flights_schedule.departureTime
import kotlinx.android.synthetic.main.item_result_direct_flights_schedule.returnTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.adapters.DirectFlightsScheduleAdapter
import ru.cyvatix.screen.results.adapters.ResultsAdapter
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider
import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.CheaperDatesSuggestion
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.CheaperRouteSuggestion
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.DirectDatesSuggestion
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.HotelsSeacrhSuggestion
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType.DESTINATION
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsSuggestionViewModel.ScheduleViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper
import ru.cyvatix.search.PassengerPriceCalculator

@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = FlightsRepository(context)
    private val search = CurrentSearch()
    private fun day(n: Long) = LocalDate.now().plusDays(n)

    @Test
    fun `each result kind is shown by its card, clicks reach the listener, and tickets keep their ids`() {
        val clicked = mutableListOf<Any>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResultsAdapter.Listener::class.java)) { _, _, args -> clicked += args[0] }
        val adapter = ResultsAdapter(listener as ResultsAdapter.Listener, MediaBannerWebPageLoader())
        val schedule = ResultItem.DirectFlightsSuggestionViewModel(listOf(ScheduleViewModel(null, "18:00"), ScheduleViewModel("09:00", null)))
        adapter.items = listOf(ResultItem.TicketViewModel("hash", 5000), ResultItem.DirectFlightsTitleViewModel, schedule,
            ResultItem.CheaperDatesViewModel(600, 9), ResultItem.CheaperRouteViewModel("Moscow", "Zhukovsky", ORIGIN, true, 900, 20, 40),
            ResultItem.DirectFlightsViewModel(listOf(day(7)), listOf()), ResultItem.HotelsPromoViewModel(LatLng(1.0, 2.0), "Sochi"),
            ResultItem.MediaBannerViewModel("banner"), ResultItem.MetropolitanAreaViewModel("Moscow"), ResultItem.NoDirectFlightsViewModel,
            ResultItem.SapsanTrainViewModel("752A", 3100), ResultItem.SightseeingTicketsTipViewModel("Sochi"), ResultItem.SoftFiltersViewModel(3))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val views = adapter.items.indices.map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
        assertEquals(adapter.items.size, adapter.items.indices.map(adapter::getItemViewType).toSet().size)
        assertEquals(listOf("5,000 RUB", "Direct flights", "From Zhukovsky instead of Moscow (40 km away, direct): 900 RUB cheaper, chosen by 20%"),
            listOf(0, 1, 4).map { (views[it] as TextView).text.toString() })
        views.forEach(View::performClick)
        assertEquals(adapter.items.filterIndexed { i, _ -> i in listOf(0, 2, 3, 4, 5, 6, 7, 11) }, clicked)
        val id = adapter.getItemId(0)
        adapter.items = listOf(ResultItem.TicketViewModel("hash", 4000))
        assertEquals(id, adapter.getItemId(0))

        val rowsAdapter = (views[2] as RecyclerView).adapter as DirectFlightsScheduleAdapter
        val rows = (0..1).map { rowsAdapter.createViewHolder(parent, 0).also { h -> rowsAdapter.bindViewHolder(h, it) } }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            rows.flatMap { listOf(it.departureTime.visibility, it.returnTime.visibility) })
    }

    @Test
    fun `suggestions map to their cards`() {
        val mapper = ResultsSuggestionViewModelMapper(PlacesRepository(repository), PassengerPriceCalculator(AppPreferences(context), Passengers(2)))
        fun route(origin: String, destination: String) =
            mapper.toViewModel(CheaperRouteSuggestion("MOW", "LED", CheaperRouteSuggestion.Flight(origin, destination, true, 20, 40), 900))
        assertEquals(ResultItem.CheaperDatesViewModel(200, 9), mapper.toViewModel(CheaperDatesSuggestion(100, LocalDate.of(2030, 9, 9))))
        assertEquals(ResultItem.CheaperRouteViewModel("Moscow", "Zhukovsky", ORIGIN, true, 900, 20, 40), route("ZIA", "LED"))
        assertEquals(ResultItem.CheaperRouteViewModel("Saint Petersburg", "Sochi", DESTINATION, true, 900, 20, 40), route("MOW", "AER"))
        assertEquals(null, route("MOW", "LED"))
        assertEquals(ResultItem.DirectFlightsViewModel(listOf(day(7)), listOf()), mapper.toViewModel(DirectDatesSuggestion(listOf(day(7)), listOf())))
        assertEquals(ResultItem.HotelsPromoViewModel(LatLng(1.0, 2.0), "Sochi"), mapper.toViewModel(HotelsSeacrhSuggestion("Sochi", 1.0, 2.0)))
    }

    @Test
    fun `tips are placed after the badged tickets, the alternative trip first`() {
        fun tips() = HackedTipCardsProvider(CheaperDatesSuggestionProvider(search, repository), CheaperRoutesSuggestionProvider(search, repository),
            DirectDatesSuggestionProvider(search, repository), HotelsSearchSuggestionProvider(search, repository))
            .let { provider -> (0..10).associateWith { provider.getTipItemForPosition(it, hasBadge = it < 2) }.filterValues { it != null } }
        val hotels = HotelsSeacrhSuggestion("Saint Petersburg", 59.94, 30.31)
        assertEquals(mapOf(5 to CheaperRouteSuggestion("MOW", "LED", CheaperRouteSuggestion.Flight("ZIA", "LED", true, 20, 40), 900), 10 to hotels), tips())
        assertEquals(CheaperDatesSuggestion(1300, day(9)), CheaperDatesSuggestionProvider(search, repository).suggestion)
        search.params = search.params.copy(departDate = day(9), returnDate = day(16))
        assertEquals(DirectDatesSuggestion(listOf(day(7)), listOf(day(10), day(14))), tips()[5])
        search.params = search.params.copy(destination = "AER", departDate = day(7), returnDate = day(14))
        assertEquals(mapOf(7 to hotels.copy(cityName = "Sochi", latitude = 43.59, longitude = 39.73)), tips())
    }
}
