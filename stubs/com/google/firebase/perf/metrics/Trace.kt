// Stand-in for a Firebase Performance trace: writes its start and stop to the log.
package com.google.firebase.perf.metrics

import android.util.Log

class Trace(private val name: String) {

    fun start() {
        Log.i(TAG, "start $name")
    }

    fun stop() {
        Log.i(TAG, "stop $name")
    }

    companion object {
        const val TAG = "Trace"
    }
}
