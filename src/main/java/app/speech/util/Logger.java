package app.speech.util;

import android.util.Log;

public class Logger {
    public static boolean debug;

    public static void log(String msg) {
        if (debug) {
            Log.d("USC", msg);
        }
    }
}
