/*
 * Holds date format patterns, here a four-digit year-month-day pattern.
 */
package com.melsalix.cubanacan.util;

public class DateUtils {

    public static final class Formats{
        public static final String ANO_MES_DIA = "yyyy-MM-dd";
    }
}
