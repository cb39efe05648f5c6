/*
 * Shows the ticket's detail strings in a RecyclerView, one plain TextView per string, with the
 * whole list replaced by setData.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SapsanTrainAdapter(private val listener: SapsanDetailsListener) : RecyclerView.Adapter<SapsanTrainAdapter.ViewHolder>() {

	private var items: List<String> = emptyList()

	/**
	 * Swaps in the new list and asks for every row to be redrawn, so rows are never updated one by
	 * one.
	 */
	fun setData(items: List<String>) {
		this.items = items
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

	override fun getItemCount() = items.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		(holder.itemView as TextView).text = items[position]
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/** What the ticket's detail rows report; today's rows only show text and report nothing. */
interface SapsanDetailsListener
