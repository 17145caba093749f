/*
 * Converts a zoned date-time to epoch milliseconds, regardless of its zone.
 */
package com.ixroro.utils.extensions

import java.time.ZonedDateTime

fun ZonedDateTime.toInstantMillis(): Long = toInstant().toEpochMilli()
