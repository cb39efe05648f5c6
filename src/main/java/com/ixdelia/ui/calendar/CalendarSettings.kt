/*
 * Carries a calendar's date range, direction flag and optional date-picked callback.
 */
package com.ixdelia.ui.calendar

import org.threeten.bp.LocalDate

class CalendarSettings(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isRtl: Boolean = false,
    val calendarDateSelector: ((LocalDate) -> Unit)? = null
)
