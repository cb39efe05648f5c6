package com.ixdelia.ui.calendar

import org.threeten.bp.LocalDate

/**
 * Days in [startDate, endDate) can be picked; a picked day goes to [calendarDateSelector].
 */
class CalendarSettings(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isRtl: Boolean = false,
    val calendarDateSelector: ((LocalDate) -> Unit)? = null
)
