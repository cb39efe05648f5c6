/*
 * Gson maps JSON "code", "name" and "prices" onto this country record, including its list of Price
 * entries.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

data class BestDirectionsForCountryResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("prices")
    val prices: List<Price>,
)
