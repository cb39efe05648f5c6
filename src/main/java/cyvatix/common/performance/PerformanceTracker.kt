/*
 * Declares start and stop calls for tracing a performance metric.
 */
package cyvatix.common.performance

interface PerformanceTracker {

    fun startTracing(metric: PerformanceMetric)

    fun stopTracing(metric: PerformanceMetric)
}
