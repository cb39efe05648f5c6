package com.ixdelia.ui.calendar

import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import com.ixdelia.ui.calendar.model.DayItem.PositionInWeek.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.Month.SEPTEMBER
import ru.cyvatix.screen.pricecalendar.calendar.day.*
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

// September 2030 starts on a Sunday and ends on a Monday; weeks start on Monday (index 0).
@RunWith(RobolectricTestRunner::class)
class CalendarDayItemFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val settings = CalendarSettings(day(10), day(20))
    private val factory = DefaultCalendarDayItemFactory()

    private fun day(n: Int): LocalDate = LocalDate.of(2030, 8, 31).plusDays(n.toLong())

    private fun item(n: Int, settings: CalendarSettings = this.settings, index: Int = day(n).dayOfWeek.value - 1) =
        factory.createModel(day(n), SEPTEMBER, settings, index)

    @Test
    fun `a day cell has its position in week, enabled in the range of its month, and its month flag`() {
        factory.createView(context)
        val days = listOf(1, 2, 10, 11, 15, 19, 20, 25, 30)
        assertEquals(listOf(SINGLE, START, START, MIDDLE, END, END, END, START, SINGLE), days.map { item(it).position })
        assertEquals(listOf(10, 11, 15, 19), days.filter { item(it).isEnabled })
        assertEquals(listOf(false, false, true), listOf(item(0).isEnabled, item(0).isCurrentMonth, item(30).isCurrentMonth))
        val rtl = CalendarSettings(day(10), day(20), isRtl = true)
        assertEquals(listOf(SINGLE, END, START), listOf(item(1, rtl, 0).position, item(10, rtl).position, item(19, rtl).position))
    }

    @Test
    fun `a price cell adds the provider's price, and a schedule cell takes enabled from its provider`() {
        val prices = PriceCalendarDayItemFactory { PriceInfo(it.dayOfMonth * 100L) }
        val schedule = ScheduleCalendarDayItemFactory({ PriceInfo(null) }, { it.dayOfMonth == 25 })
        prices.createView(context)
        schedule.createView(context)
        assertEquals(DayPriceItem(item(11), PriceInfo(1100)), prices.createModel(day(11), SEPTEMBER, settings, 2))
        assertEquals(DayPriceItem(item(25).copy(isEnabled = true), PriceInfo(null)), schedule.createModel(day(25), SEPTEMBER, settings, 2))
        assertEquals(false, schedule.createModel(day(11), SEPTEMBER, settings, 2).dayItem.isEnabled)
    }
}
