/*
 * Robolectric tests of the search results list: the adapter's card types with their clicks and
 * ids, the mapping of suggestions to card view models, and which tip the provider places at which
 * position. Expected prices, cities and coordinates are those of the app's flights data, and dates
 * are relative to today.
 */
package ru.cyvatix.screen.results

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.maps.model.LatLng
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import java.lang.reflect.Proxy
import kotlinx.android.synthetic.main.item_result_direct_flights_schedule.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.*
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.adapters.*
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider
import ru.cyvatix.screen.results.tips.delegates.*
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion.*
import ru.cyvatix.screen.results.viewmodel.ResultItem.*
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType.*
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsSuggestionViewModel.ScheduleViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper
import ru.cyvatix.search.PassengerPriceCalculator

@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = FlightsRepository(context)
    private val search = CurrentSearch()
    /**
     * The expected card for a cheaper route from Zhukovsky instead of Moscow, used by two tests.
     */
    private val route = CheaperRouteViewModel("Moscow", "Zhukovsky", ORIGIN, true, 900, 20, 40)
    private val hotels = HotelsPromoViewModel(LatLng(1.0, 2.0), "Sochi")
    private fun day(n: Long) = LocalDate.now().plusDays(n)

    @Test
    fun `result cards, clicks and ids`() {
        val clicked = mutableListOf<Any>()
        // A dynamic proxy records the first argument of any Listener call, so each click is logged
        // as the item it was made for.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResultsAdapter.Listener::class.java)) { _, _, args -> clicked += args[0] }
        val adapter = ResultsAdapter(listener as ResultsAdapter.Listener, MediaBannerWebPageLoader())
        // One item of each card type, 13 in all.
        adapter.items = listOf(TicketViewModel("hash", 5000), DirectFlightsTitleViewModel, DirectFlightsSuggestionViewModel(listOf(ScheduleViewModel(null, "18:00"))),
            CheaperDatesViewModel(600, 9), route, DirectFlightsViewModel(listOf(day(7)), listOf()), hotels, MediaBannerViewModel("banner"), MetropolitanAreaViewModel("Moscow"),
            NoDirectFlightsViewModel, SapsanTrainViewModel("752A", 3100), SightseeingTicketsTipViewModel("Sochi"), SoftFiltersViewModel(3))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Creates and binds a holder for each position by its view type, keeping each item view.
        val views = adapter.items.indices.map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
        // Items 0, 1 and 6 render as single TextViews, and the ticket price appears with grouping
        // and RUB.
        assertEquals(listOf("5,000 RUB", "Direct flights", "Hotels in Sochi"), listOf(0, 1, 6).map { (views[it] as TextView).text.toString() })
        views.forEach(View::performClick)
        // Clicking every view reports only the items at 0, 2, 3, 4, 5, 6, 7 and 11.
        assertEquals(listOf(0, 2, 3, 4, 5, 6, 7, 11).map(adapter.items::get), clicked)
        // A ticket with the same hash but a new price keeps the row's id.
        val id = adapter.getItemId(0)
        adapter.items = listOf(TicketViewModel("hash", 4000))
        assertEquals(id, adapter.getItemId(0))

        // The direct-flights suggestion card is itself a RecyclerView with its own schedule
        // adapter.
        val schedule = (views[2] as RecyclerView).adapter as DirectFlightsScheduleAdapter
        val row = schedule.createViewHolder(parent, 0).also { schedule.bindViewHolder(it, 0) }
        // A null departure time hides its view but keeps its space (INVISIBLE), while a present
        // return time is shown.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(row.departureTime.visibility, row.returnTime.visibility))
        // Rebinding the same holder with only a departure time shows it and removes the return
        // view (GONE), so a missing time behaves differently on each side.
        DirectFlightsScheduleAdapter(listOf(ScheduleViewModel("09:00", null))).bindViewHolder(row, 0)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(row.departureTime.visibility, row.returnTime.visibility))
    }

    @Test
    fun `suggestion cards`() {
        // The calculator has two paid passengers and the preference is off, so per-passenger
        // prices are doubled.
        val mapper = ResultsSuggestionViewModelMapper(PlacesRepository(repository), PassengerPriceCalculator(AppPreferences(context), Passengers(2)))
        fun route(origin: String, destination: String) =
            mapper.toViewModel(CheaperRouteSuggestion("MOW", "LED", CheaperRouteSuggestion.Flight(origin, destination, true, 20, 40), 450))
        // A flight from ZIA gives the origin-side card with Zhukovsky, and one to AER gives the
        // destination-side card with Sochi. The searched route itself, MOW to LED, gives no card.
        assertEquals(listOf(route, route.copy("Saint Petersburg", "Sochi", DESTINATION), null), listOf(route("ZIA", "LED"), route("MOW", "AER"), route("MOW", "LED")))
        // The cheaper-dates card keeps only the day of month, 9, and the doubled price, 200; the
        // hotel coordinates become a LatLng.
        assertEquals(listOf(CheaperDatesViewModel(200, 9), DirectFlightsViewModel(listOf(day(7)), listOf()), hotels), listOf(CheaperDatesSuggestion(100, day(7).withDayOfMonth(9)),
            DirectDatesSuggestion(listOf(day(7)), listOf()), HotelsSearchSuggestion("Sochi", 1.0, 2.0)).map(mapper::toViewModel))
    }

    @Test
    fun `tip placement`() {
        // Asks the provider for positions 0 to 10 and keeps only the non-null tips; hasBadge is
        // true for positions below badges.
        fun tips(badges: Int = 2) = HackedTipCardsProvider(CheaperDatesSuggestionProvider(search, repository), CheaperRoutesSuggestionProvider(search, repository),
            DirectDatesSuggestionProvider(search, repository), HotelsSearchSuggestionProvider(search, repository))
            .let { provider -> (0..10).associateWith { provider.getTipItemForPosition(it, hasBadge = it < badges) }.filterValues { it != null } }
        val cheaperRoute = CheaperRouteSuggestion("MOW", "LED", CheaperRouteSuggestion.Flight("ZIA", "LED", true, 20, 40), 900)
        // With the default search, a cheaper route appears at 5 and hotels in Saint Petersburg at
        // 10.
        assertEquals(mapOf(5 to cheaperRoute, 10 to HotelsSearchSuggestion("Saint Petersburg", 59.94, 30.31)), tips())
        // The cheaper-dates provider holds a suggestion for day 9 at 1300.
        assertEquals(CheaperDatesSuggestion(1300, day(9)), CheaperDatesSuggestionProvider(search, repository).suggestion)
        search.params = search.params.copy(departDate = day(9), returnDate = day(16))
        // With departure on day 9 and return on day 16, position 5 holds the direct-dates tip.
        assertEquals(DirectDatesSuggestion(listOf(day(7)), listOf(day(10), day(14))), tips()[5])
        search.params = search.params.copy(destination = "AER", departDate = day(7), returnDate = day(14))
        val sochi = HotelsSearchSuggestion("Sochi", 43.59, 39.73)
        // For Sochi with two badged positions the hotels tip lands at 7, and with no badges at 5,
        // so the badges push it back by two.
        assertEquals(mapOf(7 to sochi), tips())
        assertEquals(mapOf(5 to sochi), tips(badges = 0))
    }
}
