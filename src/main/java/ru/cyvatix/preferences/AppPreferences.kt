/*
 * Reads app settings from a private shared preferences file.
 */
package ru.cyvatix.preferences

import android.content.Context
import java.util.function.Supplier
import javax.inject.Inject

class AppPreferences @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Returns a Supplier that reads the flag again on each get, giving false when it is unset.
     */
    fun getTotalPricePerPassenger() = Supplier { preferences.getBoolean("total_price_per_passenger", false) }
}
