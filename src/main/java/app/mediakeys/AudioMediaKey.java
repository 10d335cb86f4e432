/*
 * Simulates one press of the headset hook button by sending a key-down event and then a key-up
 * event through the audio service's media key dispatch.
 */
package app.mediakeys;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

public class AudioMediaKey implements KeyAction {
    @Override
    public void perform(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        // The down event must come before the up event so that receivers see one complete press.
        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);
    }
}
