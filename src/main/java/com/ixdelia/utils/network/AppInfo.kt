/*
 * Reads the app's package id, label, version code and version name from PackageManager once, at
 * construction.
 */
package com.ixdelia.utils.network

import android.content.Context

import androidx.core.content.pm.PackageInfoCompat

class AppInfo(context: Context) {

    val appId: String = context.packageName
    val appName: String = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    /**
     * PackageInfoCompat gives the long version code on every API level.
     */
    val appVersionCode: Long = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    )
    val appVersionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
