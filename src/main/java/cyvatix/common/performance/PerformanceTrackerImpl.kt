/*
 * Times app operations with Firebase Performance traces kept in a shared map keyed by metric;
 * stopTracing ends the stored trace and removes it only for repeatable metrics.
 */
package cyvatix.common.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

object PerformanceTrackerImpl : PerformanceTracker {

    private val tracesMap = ConcurrentHashMap<PerformanceMetric, Trace>()

    override fun startTracing(metric: PerformanceMetric) {
        // A metric already in the map is skipped, so a second start never replaces a running
        // trace.
        if (!tracesMap.containsKey(metric)) {
            val trace = FirebasePerformance.getInstance().newTrace(metric.traceKey).also(Trace::start)
            tracesMap[metric] = trace
        }
    }

    override fun stopTracing(metric: PerformanceMetric) {
        // Once-per-launch traces stay in the map so they are never started again
        if (metric.oncePerLaunch) {
            tracesMap[metric]?.stop()
        } else {
            tracesMap.remove(metric)?.stop()
        }
    }
}
