/*
 * Builds calendar day cells the way the price factory does, but also switches days on or off. Each
 * model starts from the default day model, takes its enabled flag from the availability callback,
 * and carries the price looked up for that date.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class ScheduleCalendarDayItemFactory(
    private val priceInfoProvider: (day: LocalDate) -> PriceInfo,
    private val dateAvailabilityProvider: (date: LocalDate) -> Boolean
) : CalendarDayItemFactory<DayPriceView, DayPriceItem> {

    override fun createView(context: Context): DayPriceView {
        return DayPriceView(context)
    }

    private val defaultFactory = DefaultCalendarDayItemFactory()

    override fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        indexInWeek: Int
    ): DayPriceItem {
        val dayItem = defaultFactory.createModel(date, month, calendarSettings, indexInWeek)
        val isAvailable = dateAvailabilityProvider(dayItem.date)
        // The availability result replaces whatever enabled value the default factory chose, in
        // either direction, so the callback alone decides whether the day can be picked.
        val updatedDayItem = dayItem.copy(isEnabled = isAvailable)
        val priceInfo = priceInfoProvider(date)
        return DayPriceItem(updatedDayItem, priceInfo)
    }
}
