/*
 * Formats prices with US digit grouping and RUB, so 6200 becomes "6,200 RUB". The two-argument
 * form multiplies by the passengers count first.
 */
package ru.cyvatix.utils

import java.util.Locale

object PriceUtil {

    private const val CURRENCY = "RUB"

    fun formatPriceWithCurrency(price: Long): String = String.format(Locale.US, "%,d %s", price, CURRENCY)

    fun formatPriceWithCurrency(price: Long, passengersCount: Int): String = formatPriceWithCurrency(price * passengersCount)
}
