/*
 * Binds a fixed list of schedule view models to RecyclerView rows, one row per entry, each
 * inflated from item_result_direct_flights_schedule. The ViewHolder exposes its row as the
 * LayoutContainer, so the synthetic departureTime and returnTime properties are looked up inside
 * that row, and bind shows each time view only when its value is non-null.
 */
package ru.cyvatix.screen.results.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_direct_flights_schedule.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

/**
 * The list is kept as passed and nothing here replaces it or notifies of changes, so the row count
 * stays items.size.
 */
class DirectFlightsScheduleAdapter(private val items: List<ResultItem.DirectFlightsSuggestionViewModel.ScheduleViewModel>) : RecyclerView.Adapter<DirectFlightsScheduleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_result_direct_flights_schedule, parent, false)!!
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder constructor(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(schedule: ResultItem.DirectFlightsSuggestionViewModel.ScheduleViewModel) {
            // INVISIBLE keeps a missing departure time's space in the layout, whereas returnTime
            // below uses GONE, which removes that view from the layout.
            departureTime.visibility = if (schedule.departureTime == null) View.INVISIBLE else View.VISIBLE
            departureTime.text = schedule.departureTime
            returnTime.visibility = if (schedule.returnTime == null) View.GONE else View.VISIBLE
            returnTime.text = schedule.returnTime
        }
    }
}
