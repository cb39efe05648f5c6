/*
 * Loads one train ticket by its hash when the view attaches, then shows it or says why it can't,
 * and later opens the ticket's link to buy or share it through intents started from the fragment.
 * The lookup result arrives on the main thread, and its subscription is kept in the presenter's
 * disposables. Only a ticket that has not yet departed is stored, and the buy and share handlers
 * act only on that stored ticket.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import flights.server.TrainTicket
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.ConnectException
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.FlightsRepository
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel

class SapsanTrainPresenter @Inject constructor(
	private val fragment: Fragment,
	private val repository: FlightsRepository,
	private val passengers: Passengers
) : BasePresenter<SapsanView>(), SapsanDetailsListener {

	/**
	 * Must be set before attachView, which reads it once for the lookup; changing it later does
	 * not reload the ticket.
	 */
	var ticketHash = ""

	private var ticket: TrainTicket? = null

	override fun attachView(view: SapsanView) {
		super.attachView(view)
		Single.fromCallable { repository.trainTicket(ticketHash) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(onSuccess = ::showTicket, onError = ::showError)
				.addTo(disposables)
	}

	private fun showTicket(ticket: TrainTicket) {
		val view = getView() ?: return
		// A departed ticket is reported and never stored, so buy and share stay no-ops.
		if (ticket.departure.isBefore(LocalDateTime.now())) {
			view.showTicketDatePassedMessage()
			return
		}
		this.ticket = ticket
		val items = listOf(ticket.train, "${ticket.origin} → ${ticket.destination}", ticket.departure.toString())
		// The price goes in per passenger, with the paid passengers count beside it.
		view.bindData(SapsanViewModel(items, ticket.price, passengers.paidPassengersCount))
	}

	private fun showError(error: Throwable) {
		// Only a ConnectException counts as no internet; every other failure gets the generic
		// error.
		if (error is ConnectException) getView()?.showNoInternetErrorMessage() else getView()?.showDefaultError()
	}

	fun onBuyButtonClicked() {
		ticket?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) }
	}

	fun onShareButtonClicked() {
		ticket?.let {
			// For example "Sapsan 752A MOW → LED, <departure>: <url>".
			val text = "${it.train} ${it.origin} → ${it.destination}, ${it.departure}: ${it.url}"
			fragment.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
		}
	}
}

interface SapsanView {

	fun bindData(model: SapsanViewModel)

	fun showNoInternetErrorMessage()

	fun showDefaultError()

	fun showTicketDatePassedMessage()
}
