/*
 * Turns session data into rows for the schedule list, and picks out the signed-in user's own
 * sessions. buildScheduleRows parses dates in the event's time zone, sorts the sessions, groups
 * them under formatted day labels and puts a DayHeader before each group. filterMySchedule checks
 * each session against the my-schedule map and its attendance status. ScheduleViewModel filters
 * first when showing my schedule, then builds rows from the result.
 */
package com.ixroro.ui.schedule

import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.TimeBuilder
import com.ixroro.models.StatusType
import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.utils.extensions.toInstantMillis
import java.time.ZoneId
import javax.inject.Inject

class ScheduleDataHelper @Inject constructor(
    private val accountManager: AccountManager,
    private val appConfigManager: AppConfigManager,
    private val timeBuilder: TimeBuilder
) {

    /**
     * Sessions ordered by date, start time and name, with a day header before the first session
     * of each day. Dates and times are shown in the event's time zone.
     */
    fun buildScheduleRows(sessions: Collection<SessionResult>): List<ScheduleRow> {
        // Uses the device's zone id when no config is loaded.
        val timeZone = appConfigManager.config?.timeZone ?: ZoneId.systemDefault().id
        val rows = ArrayList<ScheduleRow>()
        // Dates are parsed once into DatedSession, so the comparator compares longs instead of
        // parsing again. Ties on day and start time fall back to the lowercased name, so "Alpha"
        // at 10:00 sorts before "beta" at 10:00. groupBy keeps each key in the order it first
        // appears, so the day groups follow the sort order.
        sessions
            .map { session ->
                DatedSession(
                    session = session,
                    dayMillis = timeBuilder.parseDate(session.sortDate, timeZone).toInstantMillis(),
                    startMillis = timeBuilder.parseDate(session.startTime, timeZone).toInstantMillis()
                )
            }
            .sortedWith(compareBy<DatedSession>({ it.dayMillis }, { it.startMillis }, { it.session.name.lowercase() }))
            .groupBy { timeBuilder.buildDisplayDateFromTime(it.dayMillis, timeZone, TimeBuilder.Format.DATE_LONG) }
            .forEach { (day, daySessions) ->
                rows.add(ScheduleRow.DayHeader(day))
                // The time range is formatted from the raw startTime and endTime strings, not from
                // the parsed millis.
                daySessions.forEach {
                    rows.add(
                        ScheduleRow.SessionItem(
                            session = it.session,
                            timeRange = timeBuilder.buildDisplayTimeForTimeRange(
                                startTime = it.session.startTime,
                                endTime = it.session.endTime,
                                timeZoneId = timeZone,
                                format = TimeBuilder.Format.RANGE
                            )
                        )
                    )
                }
            }
        // Empty input gives an empty list with no headers.
        return rows
    }

    /**
     * The sessions in the signed-in user's schedule: those in my schedule or marked attending or
     * waitlisted. Nobody signed in means an empty schedule.
     */
    fun filterMySchedule(sessions: Collection<SessionResult>, mySessions: Map<String, MySchedItem>): List<SessionResult> {
        // A logged-out user gets nothing, even for sessions whose status says attending.
        if (!accountManager.isLoggedIn()) return emptyList()
        // Keeps input order and any duplicates. A session counts if its id is a key in mySessions
        // or its status string matches one of the two types.
        return sessions.filter { session ->
            mySessions.containsKey(session.id) ||
                session.status.status == StatusType.ATTENDING.type ||
                session.status.status == StatusType.WAITLISTED.type
        }
    }

    /**
     * Pairs a session with its parsed day and start instants for sorting.
     */
    private data class DatedSession(
        val session: SessionResult,
        val dayMillis: Long,
        val startMillis: Long
    )
}

/**
 * Sealed, so the adapter's when expressions must handle both kinds of row.
 */
sealed class ScheduleRow {
    data class DayHeader(val title: String) : ScheduleRow()
    data class SessionItem(val session: SessionResult, val timeRange: String) : ScheduleRow()
}
