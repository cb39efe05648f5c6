/*
 * Builds search-button price text: a currency-formatted price plus, for more than one passenger, a
 * plural hint whose count is 1 in per-passenger mode or the paid passenger count otherwise.
 */
package ru.cyvatix.utils

import androidx.annotation.PluralsRes
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.preferences.AppPreferences

class PassengerPriceFormatter @Inject constructor(
    @JvmField val appPreferences: AppPreferences,
    @JvmField val passengers: Passengers,
    @JvmField val stringProvider: StringProvider
) {
    fun formatPrice(price: Long): String = PriceUtil.formatPriceWithCurrency(price)

    // No hint is shown when there is only one passenger
    fun getPriceHint(): String? =
        if (isSinglePassenger) {
            null
        } else {
            // Chosen when there are infants but no children, so the hint names adults.
            if (shouldSpecifyAdults) {
                getPriceHint(R.plurals.price_chart_search_button_passengers_adults)
            } else {
                getPriceHint(R.plurals.price_chart_search_button_passengers)
            }
        }

    /**
     * The count both selects the plural form and fills the format argument.
     */
    fun getPriceHint(@PluralsRes resId: Int) = passengersCount.let { count ->
        stringProvider.getQuantityString(resId, count, count)
    }

    val isPerPassenger: Boolean get() = appPreferences.getTotalPricePerPassenger().get()

    /**
     * Example: per-passenger mode off with 3 paid passengers gives 3; on, it gives 1.
     */
    val passengersCount: Int
        get() =
            if (isPerPassenger) 1 else passengers.paidPassengersCount

    val shouldSpecifyAdults: Boolean
        get() = passengers.run { children == 0 && infants > 0 }

    /**
     * Checks passengers.passengersCount, not the paid count used for the hint number.
     */
    val isSinglePassenger: Boolean get() = passengers.passengersCount == 1
}
