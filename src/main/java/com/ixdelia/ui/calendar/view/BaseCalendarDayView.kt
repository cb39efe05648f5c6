package com.ixdelia.ui.calendar.view

import android.content.Context
import android.widget.TextView
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel

abstract class BaseCalendarDayView<M : BaseCalendarDayModel>(context: Context) : TextView(context)
