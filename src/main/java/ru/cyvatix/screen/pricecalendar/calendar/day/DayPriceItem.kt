/*
 * Pairs a calendar day with its price for the price calendar, and declares the view type that
 * shows such a pair.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.BaseCalendarDayView
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

data class DayPriceItem(val dayItem: DayItem, val priceInfo: PriceInfo) : BaseCalendarDayModel

class DayPriceView(context: Context) : BaseCalendarDayView<DayPriceItem>(context)
