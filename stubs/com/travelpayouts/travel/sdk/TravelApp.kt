// Stand-in for the travel SDK's application class (the host program is not rebuilt): it only keeps
// the Config that the app hands it when it starts.
package com.travelpayouts.travel.sdk

import android.app.Application
import android.util.Log

abstract class TravelApp : Application() {

    abstract val config: Config

    override fun onCreate() {
        super.onCreate()
        startedConfig = config
        Log.i("TravelApp", "started with tabs ${config.tabs}")
    }

    companion object {
        var startedConfig: Config? = null
    }
}
