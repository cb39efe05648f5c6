/*
 * Marks a type as a model that a calendar day view can show.
 */
package com.ixdelia.ui.calendar.model

interface BaseCalendarDayModel
