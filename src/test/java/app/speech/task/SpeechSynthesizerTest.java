package app.speech.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerTest {
    @Test
    public void speaksEachTextInTurn() throws Exception {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer(RuntimeEnvironment.getApplication());
        for (String text : new String[] {"你好", "再见"}) {
            synthesizer.synthesize(text);
            assertTrue(synthesizer.state.running);
            synthesizer.state.task.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(synthesizer.state.running);
        }
        assertEquals(Arrays.asList("你好", "再见"), shadowOf(synthesizer.engine.tts).getSpokenTextList());
    }
}
