/*
 * Declares empty marker classes for weekend and price content.
 */
package ru.cyvatix.api.explore.content.entity



class AnyWeekend

class NextWeekend

class UpcomingWeekend

class Price
