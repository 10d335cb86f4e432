package app.speech.task;

import android.content.Context;

public class SpeechSynthesizer {
    public final SpeechEngine engine;

    public final TaskState state = new TaskState(this);

    public SpeechSynthesizer(Context context) {
        this.engine = new SpeechEngine(context);
    }

    /**
     * Speaks arguments[0] in the background.
     */
    public void synthesize(Object... arguments) {
        state.arguments = arguments;
        state.task = new SynthesisTask(state, this);
        state.task.execute(arguments);
    }
}
