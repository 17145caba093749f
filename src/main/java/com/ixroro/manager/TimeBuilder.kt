package com.ixroro.manager

import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

/**
 * Parses the server's ISO-8601 times and formats them in the event's time zone, not the device's.
 */
class TimeBuilder @Inject constructor() {

    enum class Format(val pattern: String) {
        DATE_LONG("EEEE, MMMM d, yyyy"),
        RANGE("h:mm a"),
        TIME("MMM d, h:mm a")
    }

    /**
     * Reads an instant ("2027-03-10T15:00:00Z"), a time with an offset or zone, or a local time
     * (taken as the event's), and gives it in the event's zone.
     */
    fun parseDate(date: String, timeZoneId: String): ZonedDateTime {
        val zone = zoneOf(timeZoneId)
        val parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(date, ZonedDateTime::from, LocalDateTime::from)
        return if (parsed is ZonedDateTime) {
            parsed.withZoneSameInstant(zone)
        } else {
            (parsed as LocalDateTime).atZone(zone)
        }
    }

    fun buildDisplayDateFromTime(timeMillis: Long, timeZoneId: String, format: Format): String =
        Instant.ofEpochMilli(timeMillis)
            .atZone(zoneOf(timeZoneId))
            .format(formatter(format))

    /**
     * For example "9:00 AM - 10:00 AM" with [Format.RANGE]. A blank end time gives the start alone.
     */
    fun buildDisplayTimeForTimeRange(startTime: String, endTime: String, timeZoneId: String, format: Format): String {
        val start = parseDate(startTime, timeZoneId).format(formatter(format))
        if (endTime.isBlank()) return start
        val end = parseDate(endTime, timeZoneId).format(formatter(format))
        return "$start - $end"
    }

    private fun formatter(format: Format): DateTimeFormatter =
        DateTimeFormatter.ofPattern(format.pattern, Locale.getDefault())

    /**
     * A blank or unknown zone id falls back to the device's zone.
     */
    private fun zoneOf(timeZoneId: String): ZoneId =
        try {
            ZoneId.of(timeZoneId)
        } catch (e: DateTimeException) {
            ZoneId.systemDefault()
        }
}
