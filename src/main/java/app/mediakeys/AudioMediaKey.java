package app.mediakeys;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

public class AudioMediaKey implements KeyAction {
    @Override
    public void perform(Context context) {
        AudioManager mediaManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        SystemClock.uptimeMillis();
        // The down event followed by the up event makes one full press of the headset hook key.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        mediaManager.dispatchMediaKeyEvent(downEvent);
        mediaManager.dispatchMediaKeyEvent(upEvent);
    }
}
