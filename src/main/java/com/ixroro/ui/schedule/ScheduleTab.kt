package com.ixroro.ui.schedule

/**
 * The two pages of the schedule screen; [tabNumber] is the value passed under "extra_page" and the
 * position of the page's tab.
 */
enum class ScheduleTab(val tabNumber: Int) {
    SCHEDULE(0),
    MY_SCHED(1);

    companion object {
        fun fromTabNumber(tabNumber: Int): ScheduleTab = values().firstOrNull { it.tabNumber == tabNumber } ?: SCHEDULE
    }
}
