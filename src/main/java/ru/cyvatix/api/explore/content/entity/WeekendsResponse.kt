/*
 * Gson maps JSON "any", "next" and "upcoming" into three weekend results, each with its own type.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

data class WeekendsResponse(
    @SerializedName("any")
    val any: AnyWeekend,
    @SerializedName("next")
    val next: NextWeekend,
    @SerializedName("upcoming")
    val upcoming: UpcomingWeekend
)
