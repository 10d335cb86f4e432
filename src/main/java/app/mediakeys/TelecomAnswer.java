/*
 * Answers the ringing call by looking up TelecomManager's acceptRingingCall method through
 * reflection and invoking it on the telecom service instance.
 */
package app.mediakeys;

import android.content.Context;
import android.telecom.TelecomManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelecomAnswer implements KeyAction {
    @Override
    public void perform(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Any reflection failure surfaces as one of the checked exceptions declared on perform,
        // which callers must handle.
        Class<?> tmClass = Class.forName("android.telecom.TelecomManager");
        Method acceptRingingCall = tmClass.getMethod("acceptRingingCall");
        acceptRingingCall.invoke(tm);
    }
}
