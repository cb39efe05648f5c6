/*
 * Models one calendar day: its date, enabled and current-month flags, week position and optional
 * pick callback.
 */
package com.ixdelia.ui.calendar.model

import org.threeten.bp.LocalDate

data class DayItem(
    val date: LocalDate,
    val isEnabled: Boolean,
    val isCurrentMonth: Boolean,
    val position: PositionInWeek,
    val calendarDateSelector: ((LocalDate) -> Unit)?
) : BaseCalendarDayModel {

    enum class PositionInWeek { START, MIDDLE, END, SINGLE }
}
