package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalDate

// LocalDate is Comparable<ChronoLocalDate>, so the stdlib's coerce functions don't return a LocalDate.
fun LocalDate.coerceAtMost(maximum: LocalDate): LocalDate = if (this > maximum) maximum else this

fun LocalDate.coerceAtLeast(minimum: LocalDate): LocalDate = if (this < minimum) minimum else this
