/*
 * Sends a headset hook press, as a down event and then an up event, to the active media session
 * owned by the telecom system package. That session is found by listing the active sessions
 * through the media session service.
 */
package app.mediakeys;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.List;

public class MediaSessionKey implements KeyAction {
    /**
     * Empty listener whose component is passed to
     * MediaSessionManager.getActiveSessions(ComponentName).
     */
    public static class MediaSessionListener extends NotificationListenerService {

    }

    @Override
    public void perform(Context context) {
        // The application context is used both for looking up the service and for building the
        // listener's component name.
        MediaSessionManager mgr = (MediaSessionManager) context
                .getApplicationContext()
                .getSystemService(Context.MEDIA_SESSION_SERVICE);

        List<MediaController> controllers = mgr.getActiveSessions(
                new ComponentName(context.getApplicationContext(),
                        MediaSessionListener.class));

        // Only the first controller whose package matches receives the press, and if none matches,
        // nothing is sent.
        for (MediaController mc: controllers) {
            if ("com.android.server.telecom".equals(mc.getPackageName())) {
                mc.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                mc.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                break;
            }
        }
    }
}
