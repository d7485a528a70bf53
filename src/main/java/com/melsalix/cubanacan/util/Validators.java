/*
 * Stateless format checks on user input: string length, a digit pattern, the part before '@',
 * non-numeric text and two email patterns.
 */
package com.melsalix.cubanacan.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {
    public static boolean isShort(String v) {
        // True for any length other than 10, both shorter and longer.
        return v.length() != 10;
    }

    public static boolean isRealNumber(String v) {
        final Pattern pattern = Pattern.compile("^535[23458]\\d{6}");
        Matcher matcher = pattern.matcher(v);
        // find with a leading ^ but no $ anchors only the start, so characters after the ten
        // matched digits are accepted.
        return matcher.find();
    }

    public static boolean isEmptyEmail(String email) {
        String parts[] = email.split("@", 2);
        // True when nothing precedes the first '@'; without '@' the whole string is checked for
        // emptiness.
        return parts[0].isEmpty();
    }

    public static boolean isText(CharSequence v) {
       // True when the trimmed text is non-empty and not made only of digits, so "abc1" passes and
       // "123" fails.
       return !TextUtils.isEmpty(v.toString().trim()) && !TextUtils.isDigitsOnly(v.toString().trim());
    }

    public static boolean isText(String v) {
        return !TextUtils.isEmpty(v.trim()) && !TextUtils.isDigitsOnly(v.trim());
    }

    public static boolean isRealUserEmail(String v) {
        // Unanchored: passes when any part holds word characters, one of '-', '+' or '.', then
        // more word characters, as in "a.b".
        return Pattern.compile("\\w+([-+.]\\w+)").matcher(v).find();
    }

    public static boolean isRealEmail(String v) {
        return Pattern.compile("^[\\w(-_.)]*[\\w(-_.)]@[\\w].+[\\w]+[\\w]$").matcher(v).find();
    }
}
