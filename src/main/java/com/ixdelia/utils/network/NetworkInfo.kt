package com.ixdelia.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/** Reads the services again on every call, so each answer is current. */
class NetworkInfo(context: Context) {

    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun carrierName(): String? = telephony.networkOperatorName

    /** The operator code is the country code (3 digits) followed by the network code. */
    fun mobileCountryCode(): String? = telephony.networkOperator?.take(3)

    fun mobileNetworkCode(): String? = telephony.networkOperator?.drop(3)

    /** The kind of the active network, null when there is none. */
    @Suppress("DEPRECATION")
    fun network(): String? = connectivity.activeNetworkInfo?.takeIf { it.isConnected }?.typeName?.lowercase()
}
