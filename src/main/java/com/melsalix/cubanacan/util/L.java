/*
 * Wraps android.util.Log so that each level writes only while Constants.MODE_DEBUG is true. Each
 * level has an overload with an explicit tag and an overload that uses the fixed default tag.
 */
package com.melsalix.cubanacan.util;

import android.util.Log;

public class L {
    /**
     * The tag used by every overload called without a tag.
     */
    private static final String TAG = "HOTELES APP";


    public static void d(String tag, String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.d(tag, mensaje);
        }
    }

    public static void d(String mensaje) {
        d(TAG, mensaje);
    }

    public static void i(String tag, String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.i(tag, mensaje);
        }
    }

    public static void i(String mensaje) {
        i(TAG, mensaje);
    }

    public static void e(String tag, String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.e(tag, mensaje);
        }
    }

    /**
     * Checks the flag itself instead of delegating to e(tag, mensaje), with the same effect.
     */
    public static void e(String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.e(TAG, mensaje);
        }
    }

    public static void v(String mensaje) {
        v(TAG, mensaje);
    }

    public static void v(String tag, String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.v(tag, mensaje);
        }
    }

    public static void w(String mensaje) {
        w(TAG, mensaje);
    }

    public static void w(String tag, String mensaje) {
        if (Constants.MODE_DEBUG) {
            Log.w(tag, mensaje);
        }
    }
}
