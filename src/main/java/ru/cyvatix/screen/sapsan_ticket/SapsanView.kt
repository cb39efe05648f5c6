package ru.cyvatix.screen.sapsan_ticket

import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel

interface SapsanView {

	fun bindData(model: SapsanViewModel)

	fun showNoInternetErrorMessage()

	fun showDefaultError()

	fun showTicketDatePassedMessage()
}
