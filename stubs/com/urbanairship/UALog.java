// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/** Airship's logger: formats the message with its arguments and writes it to android.util.Log. */
public final class UALog {
    public static final String TAG = "UALib";

    private UALog() {
    }

    public static void v(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void v(Throwable t, String message, Object... args) {
        Log.v(TAG, format(message, args), t);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void d(Throwable t, String message, Object... args) {
        Log.d(TAG, format(message, args), t);
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void i(Throwable t, String message, Object... args) {
        Log.i(TAG, format(message, args), t);
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void w(Throwable t, String message, Object... args) {
        Log.w(TAG, format(message, args), t);
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    // A message whose placeholders don't fit its arguments is logged as is, with the arguments appended.
    static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.ROOT, message, args);
        } catch (IllegalFormatException e) {
            return message + " " + Arrays.toString(args);
        }
    }
}
