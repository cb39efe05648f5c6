/*
 * Ties a TextView-based day view to the type of day model it shows; DayView shows a plain DayItem.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.widget.TextView
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem

abstract class BaseCalendarDayView<M : BaseCalendarDayModel>(context: Context) : TextView(context)

class DayView(context: Context) : BaseCalendarDayView<DayItem>(context)
