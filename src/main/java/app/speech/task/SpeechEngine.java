package app.speech.task;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class SpeechEngine {
    public final TextToSpeech tts;

    public SpeechEngine(Context context) {
        this.tts = new TextToSpeech(context, null);
    }

    /**
     * Returns what TextToSpeech.speak answers for the text args[0].
     */
    public Object process(Object... args) {
        return tts.speak(String.valueOf(args[0]), TextToSpeech.QUEUE_ADD, null, null);
    }
}
