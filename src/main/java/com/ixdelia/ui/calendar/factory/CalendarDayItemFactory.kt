/*
 * Builds calendar day cells: a factory creates a cell view and its model for a date, and shares a
 * check of whether a date lies in a given month and range.
 */
package com.ixdelia.ui.calendar.factory

import android.content.Context

import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.view.BaseCalendarDayView

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

interface CalendarDayItemFactory<V : BaseCalendarDayView<M>, M : BaseCalendarDayModel> {

    fun createView(context: Context): V

    fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, indexInWeek: Int): M

    // End date is exclusive
    fun LocalDate.isDateEnabled(month: Month, startDate: LocalDate, endDate: LocalDate): Boolean {
        // Example: with range Mar 1 to Mar 10, Mar 10 is disabled, and a date from another month
        // is disabled even inside the range.
        return this.month == month && this >= startDate && this < endDate
    }
}
