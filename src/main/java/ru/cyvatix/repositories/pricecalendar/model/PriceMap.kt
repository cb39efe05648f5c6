package ru.cyvatix.repositories.pricecalendar.model

/** Cheapest prices keyed by ISO date: of each departure, and of each return per departure. */
class PriceMap(val departPriceMap: Map<String, Float>, private val returnPriceMaps: Map<String, Map<String, Float>>) {

    fun returnPriceMap(departDate: String): Map<String, Float> = returnPriceMaps[departDate].orEmpty()
}
