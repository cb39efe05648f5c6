package ru.cyvatix.screen.pricecalendar.model

/** The price of a calendar day; null where the day has none. */
data class PriceInfo(val price: Long?)
