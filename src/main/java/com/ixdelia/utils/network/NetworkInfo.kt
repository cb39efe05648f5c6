package com.ixdelia.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/** Reads the services again on every call, so each answer is current. */
class NetworkInfo(context: Context) {

    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun carrierName(): String? = telephony.networkOperatorName

    fun mobileCountryCode(): String? = telephony.networkOperator?.take(3)

    fun mobileNetworkCode(): String? = telephony.networkOperator?.drop(3)

    fun network(): String? = connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.let { capabilities ->
        TRANSPORTS.entries.firstOrNull { capabilities.hasTransport(it.key) }?.value ?: "other"
    }

    private companion object {
        val TRANSPORTS = mapOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet"
        )
    }
}
