/*
 * Drives the price chart screen. The departure date, return date and direct-only choice live in
 * one relay of SelectionState, and each new state becomes a selection summary with a formatted
 * total price. Each distinct state also starts a price load, and the load's result flows into a
 * second relay. The init block wires this pipeline when the presenter is constructed, before any
 * view exists. attachView then renders the latest values of both relays and routes view actions
 * back into updateSelection or into starting a search. Statistics events mark opening, closing,
 * search start and lost connections.
 */
package ru.cyvatix.screen.pricechart

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.coerceAtLeast
import com.ixdelia.utils.kotlin.coerceAtMost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.ConnectException
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.pricecalendar.model.PriceMap
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toScreenViewModel
import ru.cyvatix.screen.pricechart.model.toSelectionState
import ru.cyvatix.screen.pricechart.model.toSelectionViewModel
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionState
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel
import ru.cyvatix.search.PassengerPriceCalculator
import ru.cyvatix.utils.PassengerPriceFormatter

class PriceChartPresenter @Inject constructor(
    private val params: PriceChartParams,
    private val interactor: PriceChartInteractor,
    private val router: PriceChartRouter,
    private val statistics: PriceChartStatistics,
    private val priceCalculator: PassengerPriceCalculator,
    private val priceFormatter: PassengerPriceFormatter
) : BasePresenter<PriceChartMvpView>() {

    /**
     * Holds the latest selection summary; a behavior relay hands its last value to a view that
     * attaches later.
     */
    private val selectionViewModel: BehaviorRelay<SelectionViewModel> = BehaviorRelay.create()

    private val pricesViewModel: BehaviorRelay<PricesViewModel> = BehaviorRelay.create()

    /**
     * The only store of the current selection, seeded from the screen params so it always has a
     * value.
     */
    private val selectionState: BehaviorRelay<SelectionState> =
        BehaviorRelay.createDefault(params.toSelectionState())

    /**
     * Set once canStartNewSearch completes, so detachView skips the close event when the screen is
     * left through a search.
     */
    private var isSearchStarted = false

    init {
        statistics.sendPriceChartOpenEvent()

        // doOnNext runs before distinctUntilChanged, so the summary is rebuilt on every accepted
        // state, while prices reload only when the state differs. switchMap drops a load still in
        // flight when a newer state arrives, and a one-way selection passes its departure date as
        // the return date.
        selectionState
            .doOnNext { state ->
                selectionViewModel.accept(state.toSelectionViewModel(getFormattedPrice()))
            }
            .distinctUntilChanged()
            .switchMap { state ->
                interactor.getPricesFor(
                    departureDate = state.departureDate,
                    returnDate = state.returnDate ?: state.departureDate,
                    certificateAllowed = true
                )
                    .toObservable()
                    .map {
                        // Exceptions thrown while mapping, such as an unparsable date key, also
                        // reach onErrorReturn below.
                        it.toPricesViewModel(state.departureDate)
                    }
                    .onErrorReturn {
                        // Turning errors into a view model keeps the outer stream alive, so the
                        // next selection still triggers a load; each load first emits Loading.
                        it.toErrorViewModel()
                    }.startWith(PricesViewModel.Loading)
            }
            .subscribeBy(
                onNext = pricesViewModel::accept
            )
            .addTo(disposables)
    }

    /**
     * The relay is created with a default value, so checkNotNull does not fail here.
     */
    private val currentState: SelectionState get() = checkNotNull(selectionState.value)

    override fun attachView(view: PriceChartMvpView) {
        super.attachView(view)

        // Static screen setup is bound on each attach, before the relay subscriptions replay the
        // latest selection and prices.
        view.bindScreenView(params.toScreenViewModel(interactor, priceFormatter.getPriceHint()))

        // Both relays replay their last value, so a reattached view at once shows the current
        // selection and price state.
        selectionViewModel
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view.showData(it)
                }
            )
            .addTo(disposables)

        pricesViewModel
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view.showPricesViewModel(it)
                }
            )
            .addTo(disposables)

        view.observeViewActions()
            .subscribeBy(
                onNext = { action ->
                    handleAction(action)
                }
            )
            .addTo(disposables)
    }

    override fun detachView(retainInstance: Boolean) {
        // The close event is sent only when the presenter is discarded and no search has started.
        if (!retainInstance && !isSearchStarted) {
            statistics.sendPriceChartCloseEvent()
        }

        super.detachView(retainInstance)
    }

    private fun handleAction(action: PriceChartViewAction) {
        when (action) {
            is PriceChartViewAction.DepartureDateSelected -> {
                handleDepartureDateSelected(action.date)
            }
            is PriceChartViewAction.ReturnDateSelected -> {
                handleReturnDateSelected(action.date)
            }
            is PriceChartViewAction.OnlyDirectClicked -> {
                handleDirectSwitcherToggle()
            }
            is PriceChartViewAction.StartSearch -> {
                handleStartSearch()
            }
        }
    }

    private fun handleDepartureDateSelected(departureDate: LocalDate) {
        // A return date earlier than the new departure is pulled up to it. For example, a return
        // on the 5th with a departure picked on the 10th gives a return on the 10th. A null return
        // stays null.
        val returnDate = currentState.returnDate?.coerceAtLeast(departureDate)
        updateSelection(departureDate = departureDate, returnDate = returnDate)
    }

    private fun handleReturnDateSelected(returnDate: LocalDate) {
        // One-way screens ignore return picks, so returnDate stays null.
        if (!params.isRoundtrip) {
            return
        }

        // This mirrors the departure rule: with departure on the 10th and a return picked on the
        // 8th, departure moves to the 8th.
        updateSelection(departureDate = currentState.departureDate.coerceAtMost(returnDate), returnDate = returnDate)
    }

    private fun handleDirectSwitcherToggle() {
        // Both dates keep their current values through updateSelection's defaults.
        updateSelection(isDirect = !currentState.isDirect)
    }

    private fun handleStartSearch(): Disposable {
        // The state is captured here, so selection changes made while the check runs do not alter
        // the search or its statistics.
        val selectedState = currentState

        // startNewSearch is subscribed only after canStartNewSearch completes. An error from
        // either call skips the router and is shown in the view. Only a ConnectException from the
        // check sends the no-connection event.
        return interactor.canStartNewSearch()
            .doOnComplete {
                isSearchStarted = true
                statistics.sendShowResultsButtonClickEvent(
                    departureDate = selectedState.departureDate,
                    returnDate = selectedState.returnDate,
                    isDirect = selectedState.isDirect
                )
            }
            .doOnError { throwable ->
                if (throwable is ConnectException) {
                    statistics.sendNoConnectionEvent()
                }
            }
            .andThen(
                interactor.startNewSearch(
                    departDate = selectedState.departureDate,
                    returnDate = selectedState.returnDate,
                    isDirect = selectedState.isDirect
                )
            )
            .subscribeBy(
                onError = { throwable ->
                    getView()?.showError(throwable)
                },
                onComplete = router::returnDataAndClose
            )
            .addTo(disposables)
    }

    /**
     * Returns null when the interactor reports no positive total, for example 0. Otherwise the
     * per-passenger value is converted to the total for all passengers and formatted.
     */
    private fun getFormattedPrice(): String? {
        val state = currentState

        return interactor.getTotalPrice(
            departDate = state.departureDate,
            returnDate = state.returnDate,
            isDirect = state.isDirect
        )
            .takeIf { it > 0 }
            ?.let {
                priceCalculator.perPassengerToTotal(it)
            }
            ?.let {
                priceFormatter.formatPrice(it)
            }
    }

    /**
     * Every selection change goes through here. Omitted arguments keep their current values, and
     * the accepted state feeds the pipeline built in init.
     */
    private fun updateSelection(
        departureDate: LocalDate = currentState.departureDate,
        returnDate: LocalDate? = currentState.returnDate,
        isDirect: Boolean = currentState.isDirect
    ) {
        selectionState.accept(
            SelectionState(
                departureDate = departureDate,
                returnDate = returnDate,
                isDirect = isDirect
            )
        )
    }

    private fun PriceMap.toPricesViewModel(departDate: LocalDate): PricesViewModel {
        val departPriceMap = departPriceMap.mapToUi()
        // Return prices are looked up under the departure date in ISO yyyy-MM-dd form, so they
        // change whenever the departure changes.
        val returnPriceMap = returnPriceMap(departDate.format(DateTimeFormatter.ISO_DATE)).mapToUi()
        val hasDirectPrices = interactor.hasDirectPrices()
        return PricesViewModel.Data(departPrices = departPriceMap, returnPrices = returnPriceMap, hasDirectTickets = hasDirectPrices)
    }

    private fun Map<String, Float>.mapToUi(): Map<LocalDate, Float> {
        return mapValues {
            // toLong truncates fractional prices before conversion, so 1234.9 becomes 1234, and
            // keys are then parsed as ISO dates.
            priceCalculator.perPassengerToTotal(it.value.toLong()).toFloat()
        }
            .mapKeys {
                LocalDate.parse(it.key)
            }
    }

    private fun Throwable.toErrorViewModel(): PricesViewModel.Error {
        // A ConnectException maps to NoConnection, an IllegalArgumentException to WrongIatas, and
        // anything else to Unknown carrying the original throwable.
        return when (this) {
            is ConnectException -> PricesViewModel.Error.NoConnection
            is IllegalArgumentException -> PricesViewModel.Error.WrongIatas
            else -> PricesViewModel.Error.Unknown(this)
        }
    }
}
