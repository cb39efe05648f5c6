/*
 * Holds a day's optional price.
 */
package ru.cyvatix.screen.pricecalendar.model

data class PriceInfo(val price: Long?)
