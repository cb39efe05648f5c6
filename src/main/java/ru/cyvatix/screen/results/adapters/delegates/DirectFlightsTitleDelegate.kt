/*
 * Renders a header row for DirectFlightsTitleViewModel items in the results list; the row is
 * inflated from item_result_direct_flights_title and shows no per-item data, so its holder keeps
 * no view references and binding does nothing.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class DirectFlightsTitleDelegate : AbsListItemAdapterDelegate<ResultItem.DirectFlightsTitleViewModel, ResultItem, DirectFlightsTitleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_result_direct_flights_title, parent, false)!!
        return ViewHolder(view)
    }

    /**
     * AbsListItemAdapterDelegate casts the item to DirectFlightsTitleViewModel before
     * onBindViewHolder, so this type check is what makes that cast valid.
     */
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean =
            item is ResultItem.DirectFlightsTitleViewModel

    override fun onBindViewHolder(item: ResultItem.DirectFlightsTitleViewModel, holder: ViewHolder, payloads: List<Any>) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
