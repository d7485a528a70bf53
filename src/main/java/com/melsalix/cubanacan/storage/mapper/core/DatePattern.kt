package com.melsalix.cubanacan.storage.mapper.core

/**
 * HH is the 24-hour clock. MMM and EEEE names follow the default locale.
 */
class DatePattern {
    companion object {
        // Represents a date as 18 Feb 2019
        const val LONG_DATE_PATTERN = "dd MMM yyyy"
        // Represents a date a 2019-03-26
        const val NORMAL_DATE_PATTERN = "yyyy-MM-dd"
        // Represents a date in ISO 8601 format
        const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        // Represents a date in hour minutes format
        const val TIME_PATTERN = "HH:mm"
        // Represents a date in minutes format
        const val MINUTE_PATTERN = "mm"
    }
}
