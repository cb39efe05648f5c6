// Stand-in for Firebase Performance Monitoring (not served here): traces only write to the log.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance {

    fun newTrace(name: String) = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        fun getInstance() = instance
    }
}
