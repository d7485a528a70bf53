/*
 * Wraps the Date.toTime extension in an instance method giving HH:mm text.
 */
package com.melsalix.cubanacan.storage.mapper.core

import java.util.Date

class DateExtensionHelper {
    fun toTime(date: Date): String {
        return date.toTime()
    }
}
