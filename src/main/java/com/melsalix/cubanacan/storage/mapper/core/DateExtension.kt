package com.melsalix.cubanacan.storage.mapper.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * ELAPSED_TIME_FORMAT default constant to format an integer to have a composite of 2 character strings
 * in an hour:minutes way
 */
private const val ELAPSED_TIME_FORMAT = "%02d"

private const val HOUR_IN_MILLIS = 3600000

/**
 * Extension function which [Date] receives a pattern [String] specification
 * to return a String date format according to simplified Date String format
 *
 * @param pattern for the transformation of [Date] to [String]
 * @return the date formatted with the given pattern
 */
fun Date.toFormattedDateString(pattern: String): String {
    // A new SimpleDateFormat is built on each call because one instance is not safe to share
    // across threads.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}


/**
 * Extension function which converts the [Date] into the name of its day of the week
 *
 * @return the day of the week in the default locale
 */
fun Date.toDayOfWeek(): String {
    return SimpleDateFormat("EEEE", Locale.getDefault()).format(this)
}

/**
 * Extension function which converts to string the Date
 *
 * @return the described date in ISO 8601 way, for example: 2020-02-18T18:11:23Z
 */
fun Date.toIso8601Date(): String {
    // The quoted Z is written as a literal letter, so the time is formatted in UTC, which it names.
    return SimpleDateFormat(DatePattern.SERVER_DATE_PATTERN, Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
}

/**
 * Extension function which converts the date into a time format
 *
 * @return the time format, for example: 18:33
 */
fun Date.toTime(): String {
    return SimpleDateFormat(DatePattern.TIME_PATTERN, Locale.getDefault()).format(this)
}

/**
 * Extension function which converts the date into a minutes
 *
 * @return the minutes, for example: 33
 */
fun Date.toMinutes(): String {
    return SimpleDateFormat(DatePattern.MINUTE_PATTERN, Locale.getDefault()).format(this)
}

/**
 * Extension function which converts the date into the time elapsed between it and the current date
 *
 * @return the hh:mm format, for example: 02:33
 */
fun Date.toElapsedTime(): String {
    // Negative when the date is in the future.
    val diff = java.util.Date().time - this.time

    // Hours are not capped at 24, so 26 hours gives "26:00".
    val hours = TimeUnit.MILLISECONDS.toHours(diff)
    // Int times Long promotes to Long, so this does not overflow. Example: a diff of 9,180,000 ms
    // gives 2 hours and 33 minutes, or "02:33".
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff - HOUR_IN_MILLIS * hours)

    return ELAPSED_TIME_FORMAT.format(hours) + ":" + ELAPSED_TIME_FORMAT.format(minutes)
}

/**
 * Extension function which a [String] of a date is parsed to a [Date] according to the pattern given as parameter
 *
 * @param pattern
 * @param timeZone the zone the text's date and time are in; the device's by default
 * @return null parsed date value if an error occurs parsing the message, otherwise return the formatted date
 */
fun String.toDate(pattern: String, timeZone: TimeZone = TimeZone.getDefault()): Date? {
    return try {
        // Parsing stops once the pattern is matched, so trailing text is ignored. Only input whose
        // start fails the pattern gives null.
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.parse(this)
    } catch (e: ParseException) {
        null
    }
}
