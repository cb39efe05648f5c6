/*
 * Builds DayView cells and DayItem models for a month grid, working out for each date whether it
 * is enabled, whether it is in the shown month, and where it sits in a run of neighbouring enabled
 * days within its week row.
 */
package com.ixdelia.ui.calendar.factory

import android.content.Context

import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.DayView

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class DefaultCalendarDayItemFactory : CalendarDayItemFactory<DayView, DayItem> {

    override fun createView(context: Context): DayView {
        return DayView(context)
    }

    override fun createModel(
        date: LocalDate, month: Month, calendarSettings: CalendarSettings, indexInWeek: Int
    ): DayItem {
        val isRtl = calendarSettings.isRtl

        // indexInWeek runs 0 to 6; START and END mark the ends of a run and swap when isRtl is
        // set.
        val position: DayItem.PositionInWeek =
            if (date == date.withDayOfMonth(1) && ((indexInWeek == 0 && isRtl) || (indexInWeek == 6 && !isRtl))) {
                // The first of the month in the last visual column stands alone, e.g. LTR at index
                // 6.
                DayItem.PositionInWeek.SINGLE

            } else if (date == date.withDayOfMonth(date.lengthOfMonth()) && ((indexInWeek == 0 && !isRtl) || (indexInWeek == 6 && isRtl))) {
                DayItem.PositionInWeek.SINGLE

            } else if (indexInWeek == 0) {
                DayItem.PositionInWeek.START

            } else if (date == LocalDate.now() && !date.minusDays(1).isDateEnabled(month, calendarSettings.startDate, calendarSettings.endDate)) {
                // Today starts a run when the day before it is disabled.
                if (isRtl) DayItem.PositionInWeek.END else DayItem.PositionInWeek.START

            } else if (date.minusDays(1).isDateEnabled(month, calendarSettings.startDate, calendarSettings.endDate) ||
                date == LocalDate.now()
            ) {
                // Reached when the previous day is enabled or the date is today: e.g. LTR at index
                // 3 gives MIDDLE when the next day is enabled, else END.
                if (indexInWeek == 6) {
                    DayItem.PositionInWeek.END

                } else if (date.plusDays(1)
                        .isDateEnabled(month, calendarSettings.startDate, calendarSettings.endDate)
                ) {
                    DayItem.PositionInWeek.MIDDLE

                } else {
                    if (isRtl) DayItem.PositionInWeek.START else DayItem.PositionInWeek.END
                }

            } else {
                if (isRtl) DayItem.PositionInWeek.END else DayItem.PositionInWeek.START
            }

        // isCurrentMonth checks only the month, while enabled also needs the settings range.
        val isDateEnabled =
            date.isDateEnabled(month, calendarSettings.startDate, calendarSettings.endDate)
        val isCurrentMonth = month == date.month

        return DayItem(
            date, isDateEnabled, isCurrentMonth, position, calendarSettings.calendarDateSelector
        )
    }
}
