/*
 * Emulates a headset hook press by running the shell input command with that key code in a
 * separate process.
 */
package app.mediakeys;

import android.content.Context;
import android.view.KeyEvent;

import java.io.IOException;

public class ShellMediaKey implements KeyAction {
    @Override
    public void perform(Context context) throws IOException {
        Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
    }
}
