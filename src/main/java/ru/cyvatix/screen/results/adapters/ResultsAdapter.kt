/*
 * Shows the mixed results list by routing each adapter call through an AdapterDelegatesManager,
 * which matches every ResultItem to a registered delegate that supplies its view type, creates its
 * holder and binds it. Assigning items replaces the whole list and rebinds everything. Stable ids
 * come from the ticket hash for tickets and from the item's own hash otherwise. The constructor's
 * listener and banner loader are only used to build the delegates.
 */
package ru.cyvatix.screen.results.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import ru.cyvatix.screen.results.adapters.delegates.CheaperDatesDelegate
import ru.cyvatix.screen.results.adapters.delegates.CheaperRouteDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsTipDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsTitleDelegate
import ru.cyvatix.screen.results.adapters.delegates.HotelsPromoDelegate
import ru.cyvatix.screen.results.adapters.delegates.MediaBannerDelegate
import ru.cyvatix.screen.results.adapters.delegates.MetropolitanAreaDelegate
import ru.cyvatix.screen.results.adapters.delegates.NoDirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.SapsanTrainDelegate
import ru.cyvatix.screen.results.adapters.delegates.SightseeingTicketsTipDelegate
import ru.cyvatix.screen.results.adapters.delegates.SoftFiltersDelegate
import ru.cyvatix.screen.results.adapters.delegates.TicketDelegate
import ru.cyvatix.screen.results.viewmodel.ResultItem

class ResultsAdapter(listener: Listener, mediaBannerWebPageLoader: MediaBannerWebPageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed on the whole list, so each delegate is given the full items list plus a position
     * rather than a single item.
     */
    private val delegatesManager: AdapterDelegatesManager<List<ResultItem>> = AdapterDelegatesManager()

    var items: List<ResultItem> = emptyList()
        set(value) {
            field = value
            // Any assignment, even of an equal list, rebinds every row; with stable ids on,
            // RecyclerView can still match existing views to rows by getItemId.
            notifyDataSetChanged()
        }

    init {
        // The manager asks these delegates in turn which one accepts an item and numbers view
        // types by registration order; a ResultItem that none of them accepts cannot be shown.
        delegatesManager
                .addDelegate(CheaperDatesDelegate(listener))
                .addDelegate(CheaperRouteDelegate(listener))
                .addDelegate(DirectFlightsDelegate(listener))
                .addDelegate(DirectFlightsTipDelegate(listener))
                .addDelegate(DirectFlightsTitleDelegate())
                .addDelegate(HotelsPromoDelegate(listener))
                .addDelegate(MediaBannerDelegate(listener, mediaBannerWebPageLoader))
                .addDelegate(MetropolitanAreaDelegate())
                .addDelegate(NoDirectFlightsDelegate())
                .addDelegate(SapsanTrainDelegate())
                .addDelegate(SoftFiltersDelegate())
                .addDelegate(TicketDelegate(listener))
                .addDelegate(SightseeingTicketsTipDelegate(listener))

        // RecyclerView only allows this before the adapter has observers, which holds because it
        // runs during construction.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        return if (item is ResultItem.TicketViewModel) {
            // Tickets are keyed by ticketHash, so a rebuilt ticket view model with the same hash
            // keeps its id; the Int hash code is widened to Long.
            item.ticketHash.hashCode().toLong()
        } else {
            // Other items depend on how their type defines hashCode, so equal items get the same
            // id.
            item.hashCode().toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegatesManager.onCreateViewHolder(parent, viewType)

    override fun getItemViewType(position: Int): Int =
            delegatesManager.getItemViewType(items, position)

    override fun getItemCount(): Int =
            items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    /**
     * One object that implements every callback interface the listener-taking delegates above
     * need.
     */
    interface Listener : CheaperDatesDelegate.Listener,
            CheaperRouteDelegate.Listener,
            DirectFlightsDelegate.Listener,
            DirectFlightsTipDelegate.Listener,
            HotelsPromoDelegate.Listener,
            MediaBannerDelegate.Listener,
            TicketDelegate.Listener,
            SightseeingTicketsTipDelegate.Listener
}
