/*
 * Formats each message with String.format in Locale.US and sends it to android.util.Log at the
 * chosen level, using the category's enum name as the tag. toast also posts the text to the main
 * looper for a long Toast shown with the application context.
 */
package com.elretor.combatarms.debug.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.elretor.combatarms.MainApplication;

import java.util.Locale;

/**
 * Logs through android.util.Log, tagged with the category.
 */
public final class DpsLog {
    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        // Locale.US keeps output the same on every device: "%.1f" with 2.5 gives "2.5", never
        // "2,5"; a bad format throws IllegalFormatException.
        Log.v(category.name(), String.format(Locale.US, format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(category.name(), String.format(Locale.US, format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.name(), String.format(Locale.US, format, args));
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.name(), String.format(Locale.US, format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // String.valueOf turns a null message into the text "null" so Log still gets a string.
        Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * Logs the message and shows it in a long toast on the UI thread.
     */
    public static void toast(DpsLogCategory category, final String message) {
        w(category, "%s", message);
        // Posting to the main looper lets toast be called from any thread, and the app context
        // means no activity is needed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
