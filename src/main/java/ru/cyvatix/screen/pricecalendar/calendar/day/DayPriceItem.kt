package ru.cyvatix.screen.pricecalendar.calendar.day

import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

data class DayPriceItem(val dayItem: DayItem, val priceInfo: PriceInfo) : BaseCalendarDayModel
