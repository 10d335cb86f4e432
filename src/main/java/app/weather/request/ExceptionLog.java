package app.weather.request;

import android.util.Log;

public class ExceptionLog {
    public static void logException(Throwable throwable, String className, String methodName) {
        Log.e(className, methodName, throwable);
    }
}
