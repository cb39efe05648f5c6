package ru.cyvatix.screen.pricechart

import androidx.fragment.app.Fragment
import javax.inject.Inject

class PriceChartRouter @Inject constructor(private val fragment: Fragment) {

    /** The new search is the current one already, so closing the chart hands it back. */
    fun returnDataAndClose() {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
