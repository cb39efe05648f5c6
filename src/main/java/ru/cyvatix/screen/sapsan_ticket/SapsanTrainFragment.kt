/*
 * Shows the details of a Sapsan train ticket with a buy button and an optional share action,
 * following the base MVP fragment. onCreate builds the Dagger component, takes the presenter from
 * it and hands it the ticket hash from the arguments. onViewCreated attaches an adapter built
 * around the presenter and routes buy taps to it. The presenter then calls back into bindData or
 * one of the message methods, and bindData needs the adapter and view from onViewCreated to exist
 * already.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanTrainAdapter
import ru.cyvatix.screen.sapsan_ticket.di.DaggerSapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.di.SapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.PriceUtil

class SapsanTrainFragment : BaseMvpFragment<SapsanView, SapsanTrainPresenter>(), SapsanView {

	companion object {

		private const val EXTRA_TICKET_HASH = "ticket_hash"

		/**
		 * The hash goes into the arguments bundle, so it is still there when the system recreates
		 * the fragment, and onCreate reads it back.
		 */
		fun create(ticketHash: String): SapsanTrainFragment =
				SapsanTrainFragment().apply { arguments = bundleOf(EXTRA_TICKET_HASH to ticketHash) }
	}

	private lateinit var adapter: SapsanTrainAdapter
	private lateinit var component: SapsanTrainComponent

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// A retained fragment keeps this instance, and with it the presenter, across configuration
		// changes.
		retainInstance = true
		// The component must be built first, because the presenter is taken from it on the next
		// line.
		createComponent()
		presenter = component.sapsanTrainPresenter
		// A missing argument reaches the presenter as an empty string, not null.
		presenter.ticketHash = arguments?.getString(EXTRA_TICKET_HASH) ?: ""
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			inflater.inflate(R.layout.fragment_ticket_details, container, false).apply { id = R.id.sapsanScreen }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		adapter = SapsanTrainAdapter(presenter)
		requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
		requireView().findViewById<Button>(R.id.btnBuy).setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				presenter.onBuyButtonClicked()
			}
		})
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.ticket_details_menu, menu)
		// Sharing is shown only when the app build info enables ticket sharing.
		menu.findItem(R.id.share).isVisible = appComponent().appBuildInfo().sharingTicketsEnabled
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Returning true marks the share tap as handled, and other items go to the default
		// handling.
		return if (item.itemId == R.id.share) {
			presenter.onShareButtonClicked()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Returns the presenter already assigned in onCreate, so this relies on onCreate having run
	 * first.
	 */
	override fun createPresenter(): SapsanTrainPresenter = getPresenter()

	fun createComponent() {
		component = DaggerSapsanTrainComponent
				.builder()
				.appComponent(appComponent())
				.fragmentModule(FragmentModule(this))
				.build()
	}

	/**
	 * Calling this before onViewCreated would fail, because the lateinit adapter and the view
	 * would not exist yet.
	 */
	override fun bindData(model: SapsanViewModel) {
		adapter.setData(model.items)
		setTitle(getString(R.string.sapsan_ticket_title))
		// The button text formats the model's price together with the passenger count.
		requireView().findViewById<Button>(R.id.btnBuy).text = getString(
				R.string.buy_button_text,
				PriceUtil.formatPriceWithCurrency(model.price, model.passengersCount)
		)
	}

	override fun showNoInternetErrorMessage() {
		Toasts.showNoInternet(context)
	}

	override fun showDefaultError() {
		Toasts.Subscriptions.showError(context, null)
	}

	override fun showTicketDatePassedMessage() {
		Toasts.Ticket.showTicketOutdated(context)
	}
}
