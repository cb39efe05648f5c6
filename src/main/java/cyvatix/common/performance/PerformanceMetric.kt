package cyvatix.common.performance

/**
 * The list of metrics that should be tracked by the Performance Monitoring
 * @property traceKey custom trace name which will be send to the monitoring
 * @property oncePerLaunch flag that determines if the metric should be traced
 * only once per app launch (for example, profile during the app launch and tab every switch to the tab).
 */

enum class PerformanceMetric(
    internal val traceKey: String,
    internal val oncePerLaunch: Boolean = true
) {
    /**
     * Without a second argument oncePerLaunch is true, so the stopped trace is kept and never
     * restarted during this launch.
     */
    FILTERS_APPLY("Filters apply"),
    FILTERS_RESET("Filters reset"),
    HOTELS_TAB_OPEN("Hotels tab open"),
    PROFILE_TAB_OPEN("Profile tab open"),
    SEARCH_DATA_PROCESSING("Search data processing"),
    SEARCH_STARTUP("Search startup"),
    SEARCH_TIME("Search time"),
    /**
     * Passing false lets the trace be removed on stop, so it is timed again on every occurrence.
     */
    SUBSCRIPTION_SEARCH_STARTUP("Subscription search startup", false),
    SUBSCRIPTION_TICKET_OPEN("Subscription ticket open", false),
    TICKET_OPEN("Ticket open")
}
