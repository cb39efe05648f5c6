/*
 * Provides the shared base for result-list cards: it picks items by class, inflates a fixed layout
 * and binds each item with an optional click.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.results.viewmodel.ResultItem

/** A card of one [ResultItem] kind in its own layout; a click of it goes to [onClick] where given. */
abstract class ResultCardDelegate<I : ResultItem>(
    private val itemClass: Class<I>,
    @LayoutRes private val layout: Int,
    private val onClick: ((I) -> Unit)? = null
) : AbsListItemAdapterDelegate<I, ResultItem, ResultCardDelegate.ViewHolder>() {

    open fun text(item: I): String = ""

    /**
     * The default bind needs a TextView as the layout root; delegates with other roots override
     * it.
     */
    open fun bind(item: I, view: View) {
        (view as TextView).text = text(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    /**
     * Matches subclasses too, since it uses isInstance.
     */
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean = itemClass.isInstance(item)

    override fun onBindViewHolder(item: I, holder: ViewHolder, payloads: List<Any>) {
        bind(item, holder.itemView)
        // Sets a null listener when there is no onClick, so a recycled view keeps no earlier
        // item's click.
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
