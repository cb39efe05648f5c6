/*
 * Shows short toasts from string resources, grouped by screen; a null context shows nothing.
 */
package ru.cyvatix.ui.toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import ru.cyvatix.base.R

object Toasts {

    fun showNoInternet(context: Context?) = show(context, R.string.error_no_internet)

    /**
     * An explicit text takes priority over the resource, so Subscriptions.showError falls back to
     * the default error only when message is null.
     */
    private fun show(context: Context?, @StringRes resId: Int, text: String? = null) {
        context ?: return
        Toast.makeText(context, text ?: context.getString(resId), Toast.LENGTH_SHORT).show()
    }

    object Subscriptions {
        fun showError(context: Context?, message: String?) = show(context, R.string.error_default, message)
    }

    object Ticket {
        fun showTicketOutdated(context: Context?) = show(context, R.string.error_ticket_outdated)
    }
}
