/*
 * Shows the price chart: a title, the chosen dates and price, and clickable per-day price lists
 * for departure and return. The presenter comes from a Dagger component built on the app graph in
 * onCreate. User input goes out as PriceChartViewAction items through one PublishSubject, exposed
 * by observeViewActions. The presenter drives the screen back through the PriceChartMvpView
 * methods.
 */
package ru.cyvatix.screen.pricechart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.net.ConnectException
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.pricechart.di.DaggerPriceChartComponent
import ru.cyvatix.screen.pricechart.viewmodel.*
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.PriceUtil

class PriceChartFragment : BaseMvpFragment<PriceChartMvpView, PriceChartPresenter>(), PriceChartMvpView {

	/**
	 * A PublishSubject emits only to subscribers present at that moment, so a click made before
	 * anyone subscribes is lost.
	 */
	private val actions = PublishSubject.create<PriceChartViewAction>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = DaggerPriceChartComponent.builder().appComponent(appComponent()).fragmentModule(FragmentModule(this)).build().presenter
	}

	/**
	 * Hands the base class the presenter already built in onCreate, so onCreate must run first.
	 */
	override fun createPresenter(): PriceChartPresenter = getPresenter()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			inflater.inflate(R.layout.fragment_price_chart, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<View>(R.id.onlyDirect).setOnClickListener { actions.onNext(PriceChartViewAction.OnlyDirectClicked) }
		view.findViewById<View>(R.id.btnShowResults).setOnClickListener { actions.onNext(PriceChartViewAction.StartSearch) }
		super.onViewCreated(view, savedInstanceState)
	}

	override fun observeViewActions() = actions

	private fun <T : View> find(id: Int): T = requireView().findViewById(id)

	override fun bindScreenView(model: ScreenViewModel) {
		find<TextView>(R.id.tvTitle).text = model.title
		find<TextView>(R.id.tvPriceHint).text = model.priceHint
		find<View>(R.id.returnPrices).isVisible = model.isRoundtrip
	}

	override fun showData(model: SelectionViewModel) {
		find<CheckBox>(R.id.onlyDirect).isChecked = model.isDirect
		// Joins only the non-null parts with two spaces, so a one-way selection without a price
		// shows just the departure date.
		find<TextView>(R.id.tvSelection).text = listOfNotNull(model.departureDate, model.returnDate, model.price).joinToString("  ")
	}

	override fun showPricesViewModel(model: PricesViewModel) {
		find<TextView>(R.id.tvStatus).text = when (model) {
			is PricesViewModel.Data -> null
			PricesViewModel.Loading -> getString(R.string.price_chart_loading)
			PricesViewModel.Error.NoConnection -> getString(R.string.error_no_internet)
			PricesViewModel.Error.WrongIatas -> getString(R.string.price_chart_wrong_iatas)
			is PricesViewModel.Error.Unknown -> getString(R.string.error_default)
		}
		val data = model as? PricesViewModel.Data
		// Enabled only for loaded data that has direct tickets; loading and errors disable the
		// checkbox.
		find<View>(R.id.onlyDirect).isEnabled = data?.hasDirectTickets == true
		// For any state but Data, both lists get null and so are emptied.
		showPrices(find(R.id.departPrices), data?.departPrices, PriceChartViewAction::DepartureDateSelected)
		showPrices(find(R.id.returnPrices), data?.returnPrices, PriceChartViewAction::ReturnDateSelected)
	}

	private fun showPrices(list: LinearLayout, prices: Map<LocalDate, Float>?, action: (LocalDate) -> PriceChartViewAction) {
		list.removeAllViews()
		// Rows are sorted by ascending date, whatever order the map itself has.
		prices.orEmpty().toSortedMap().forEach { (date, price) ->
			list.addView(TextView(context).apply {
				// toLong drops the fraction, so 4599.9 shows as 4599.
				text = "$date  ${PriceUtil.formatPriceWithCurrency(price.toLong())}"
				setOnClickListener { actions.onNext(action(date)) }
			})
		}
	}

	override fun showError(throwable: Throwable) {
		// A ConnectException, which FlightsRepository throws when there is no network, gets the
		// no-internet toast; any other error gets the generic one.
		if (throwable is ConnectException) Toasts.showNoInternet(context) else Toasts.Subscriptions.showError(context, null)
	}
}

interface PriceChartMvpView {

	fun bindScreenView(model: ScreenViewModel)

	fun showData(model: SelectionViewModel)

	fun showPricesViewModel(model: PricesViewModel)

	fun observeViewActions(): Observable<PriceChartViewAction>

	fun showError(throwable: Throwable)
}
