// Stand-in for a Firebase Performance trace: writes its start and its first stop to the log.
package com.google.firebase.perf.metrics

import android.util.Log

class Trace(private val name: String) {

    private var stopped = false

    fun start() {
        Log.i("Trace", "start $name")
    }

    fun stop() {
        if (!stopped) Log.i("Trace", "stop $name")
        stopped = true
    }
}
