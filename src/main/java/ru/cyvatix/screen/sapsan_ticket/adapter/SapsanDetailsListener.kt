package ru.cyvatix.screen.sapsan_ticket.adapter

/** What the ticket's detail rows report; today's rows only show text and report nothing. */
interface SapsanDetailsListener
