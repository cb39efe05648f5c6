/*
 * Builds calendar day cells that pair the default day model with a price. The calendar gets one
 * DayPriceView per cell from createView and fills it with a DayPriceItem from createModel.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class PriceCalendarDayItemFactory(
    private val priceInfoProvider: (day: LocalDate) -> PriceInfo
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
        // Layout and state fields come from the default factory unchanged, and only the price
        // looked up for the same date is attached.
        val dayItem = defaultFactory.createModel(date, month, calendarSettings, indexInWeek)
        val priceInfo = priceInfoProvider(date)
        return DayPriceItem(dayItem, priceInfo)
    }
}
