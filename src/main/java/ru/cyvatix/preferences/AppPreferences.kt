package ru.cyvatix.preferences

import android.content.Context
import javax.inject.Inject

class AppPreferences @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getTotalPricePerPassenger() = BooleanPreference("total_price_per_passenger")

    inner class BooleanPreference(private val key: String) {
        fun get(): Boolean = preferences.getBoolean(key, false)
    }
}
