package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.view.BaseCalendarDayView

class DayPriceView(context: Context) : BaseCalendarDayView<DayPriceItem>(context)
