package app.mediakeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {KeyActionTest.RecordingController.class, KeyActionTest.RecordingTelecom.class})
public class KeyActionTest {
    /** Records each media button press as "package action keycode". */
    @Implements(MediaController.class)
    public static class RecordingController extends ShadowMediaController {
        static final List<String> pressed = new ArrayList<>();
        @RealObject MediaController real;

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            pressed.add(real.getPackageName() + " " + event.getAction() + " " + event.getKeyCode());
            return true;
        }
    }

    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        static int accepted;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            accepted++;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        RecordingController.pressed.clear();
        RecordingTelecom.accepted = 0;
    }

    private void activeSessions(String... packages) {
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        for (String name : packages) {
            MediaController controller = new MediaController(context, new MediaSession(context, name).getSessionToken());
            shadowOf(controller).setPackageName(name);
            shadowOf(manager).addController(controller);
        }
    }

    @Test
    public void audioKeyDispatchesHeadsetHookDownThenUp() throws Exception {
        new AudioMediaKey().perform(context);
        List<KeyEvent> events = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getDispatchedMediaKeyEvents();
        assertEquals(Arrays.asList("0 79", "1 79"),
                events.stream().map(e -> e.getAction() + " " + e.getKeyCode()).collect(Collectors.toList()));
    }

    @Test
    public void mediaSessionKeyPressesOnlyTheTelecomSession() {
        activeSessions("com.example.music");
        new MediaSessionKey().perform(context);
        assertTrue(RecordingController.pressed.isEmpty());

        activeSessions("com.android.server.telecom", "com.example.video");
        new MediaSessionKey().perform(context);
        assertEquals(Arrays.asList("com.android.server.telecom 0 79", "com.android.server.telecom 1 79"),
                RecordingController.pressed);
    }

    @Test
    public void shellKeyRunsInputKeyevent() throws Exception {
        File log = new File(System.getenv("INPUT_LOG"));
        log.delete();
        new ShellMediaKey().perform(context);
        for (int i = 0; i < 250 && log.length() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("keyevent 79"), Files.readAllLines(log.toPath()));
    }

    @Test
    public void telecomAnswerAcceptsTheRingingCall() throws Exception {
        new TelecomAnswer().perform(context);
        assertEquals(1, RecordingTelecom.accepted);
    }
}
