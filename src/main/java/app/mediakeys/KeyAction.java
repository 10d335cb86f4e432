/*
 * Common contract for one-shot actions that each emulate a headset button press or answer a call,
 * given only a Context.
 */
package app.mediakeys;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public interface KeyAction {
    public void perform(Context context) throws IOException,
            ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;
}
