package com.ixdelia.utils.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

@SuppressLint("HardwareIds")
class DeviceInfo(context: Context) {

    val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val deviceModel: String = Build.MODEL
    val deviceType: String = if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
    val os: String = "android"
    val osApiLevel: String = Build.VERSION.SDK_INT.toString()
    val osVersion: String = Build.VERSION.RELEASE
}
