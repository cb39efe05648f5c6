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

    fun network(): String? = connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.run {
        when {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }
}
