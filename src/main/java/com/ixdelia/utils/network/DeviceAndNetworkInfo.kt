/*
 * Reads device and network facts from Android system services and build constants. DeviceInfo
 * fixes its values once, at construction. NetworkInfo keeps the two system services and asks them
 * again on each call.
 */
package com.ixdelia.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

class DeviceInfo(context: Context) {

    val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val deviceModel: String = Build.MODEL
    /**
     * A smallest width of 600 dp or more counts as a tablet; 599 dp is still a phone.
     */
    val deviceType: String = if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
    val os: String = "android"
    val osApiLevel: String = Build.VERSION.SDK_INT.toString()
    val osVersion: String = Build.VERSION.RELEASE
}

/** Reads the services again on every call, so each answer is current. */
class NetworkInfo(context: Context) {

    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun carrierName(): String? = telephony.networkOperatorName

    /**
     * Takes the first three characters of the operator code; a shorter code gives whatever is
     * there, and an empty one gives an empty string.
     */
    fun mobileCountryCode(): String? = telephony.networkOperator?.take(3)

    /**
     * Takes everything after the first three characters, so a code of five characters leaves two.
     */
    fun mobileNetworkCode(): String? = telephony.networkOperator?.drop(3)

    /**
     * Null when there is no active network or it reports no capabilities. Wi-Fi is checked first,
     * so a network with both transports reports wifi.
     */
    fun network(): String? = connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.run {
        when {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }
}
