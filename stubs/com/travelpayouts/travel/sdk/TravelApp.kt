// Stand-in for the travel SDK's application class (the host program is not rebuilt): it only keeps
// the Config that the app hands it when it starts.
package com.travelpayouts.travel.sdk

import android.app.Application

abstract class TravelApp : Application() {

    abstract val config: Config

    override fun onCreate() {
        super.onCreate()
        startedConfig = config
    }

    companion object {
        var startedConfig: Config? = null
    }
}
