/*
 * Builds the key-value parameters for client requests from constructor inputs plus app, device and
 * network details. The helpers are created once with the Context, and getParams reads them on each
 * call. Subclasses may override getParams to change entries.
 */
package com.ixdelia.utils.network

import android.content.Context

import com.ixdelia.utils.BuildInfo

// Collects app, device and network info as a parameter map
open class ClientDeviceInfoParams(
    context: Context,
    val affiliateMarker: String?,
    private val appType: BuildInfo.AppType,
    val token: String
) {

    /**
     * App and device values are properties, while network values come from method calls made each
     * time getParams runs.
     */
    private val appInfo: AppInfo = AppInfo(context)
    private val deviceInfo: DeviceInfo = DeviceInfo(context)
    private val networkInfo: NetworkInfo = NetworkInfo(context)

    open fun getParams(source: String?): Map<String, String?> {
        // Null values such as affiliateMarker or source stay in the map as null rather than being
        // left out.
        return mapOf(
            "affiliate_marker" to affiliateMarker,
            "application_id" to appInfo.appId,
            "application" to if (appType == BuildInfo.AppType.SDK) APPLICATION_SDK else appInfo.appName,
            "version" to appInfo.appVersionName,
            "device_id" to deviceInfo.deviceId,
            "device_model" to deviceInfo.deviceModel,
            "type" to deviceInfo.deviceType,
            "os" to deviceInfo.os,
            "os_api_level" to deviceInfo.osApiLevel,
            "os_version" to deviceInfo.osVersion,
            "carrier_name" to networkInfo.carrierName(),
            "mobile_country_code" to networkInfo.mobileCountryCode(),
            "mobile_network_code" to networkInfo.mobileNetworkCode(),
            "network" to networkInfo.network(),
            "source" to source,
            "token" to token
        )
    }

    companion object {
        /**
         * Sent as the application name for SDK builds in place of the app label.
         */
        const val APPLICATION_SDK = "sdk"
    }
}
