/*
 * Shows the direct-flights tip card as a list of scheduled times and passes clicks on it to a
 * listener.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.adapters.DirectFlightsScheduleAdapter
import ru.cyvatix.screen.results.viewmodel.ResultItem

class DirectFlightsTipDelegate(listener: Listener) : ResultCardDelegate<ResultItem.DirectFlightsSuggestionViewModel>(
    ResultItem.DirectFlightsSuggestionViewModel::class.java, R.layout.item_result_direct_flights_tip, listener::onDirectFlightsTipClick
) {

    /**
     * The layout's root must be a RecyclerView; each bind sets a new adapter for the item's
     * schedule.
     */
    override fun bind(item: ResultItem.DirectFlightsSuggestionViewModel, view: View) {
        (view as RecyclerView).adapter = DirectFlightsScheduleAdapter(item.schedule)
    }

    interface Listener {
        fun onDirectFlightsTipClick(item: ResultItem.DirectFlightsSuggestionViewModel)
    }
}
