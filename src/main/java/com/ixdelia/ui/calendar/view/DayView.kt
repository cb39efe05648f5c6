package com.ixdelia.ui.calendar.view

import android.content.Context
import com.ixdelia.ui.calendar.model.DayItem

class DayView(context: Context) : BaseCalendarDayView<DayItem>(context)
