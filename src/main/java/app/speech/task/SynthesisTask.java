/*
 * Runs the synthesizer engine's process call on AsyncTask's background thread with the execute
 * arguments. The shared TaskState is marked running before the work starts and idle after it
 * finishes.
 */
package app.speech.task;

import android.os.AsyncTask;
import android.util.Log;

import app.speech.util.Logger;

public class SynthesisTask extends AsyncTask<Object, Object, Object> {
    public final TaskState state;

    public SpeechSynthesizer synthesizer;

    public SynthesisTask(TaskState state, SpeechSynthesizer synthesizer) {
        super();
        this.state = state;
        this.synthesizer = synthesizer;
    }

    @Override
    public Object doInBackground(Object... objects) {
        // Reads objects[0] for logging, so execute must be given at least one argument or this
        // line throws.
        Logger.log("USCAsyncTask doInBackground: " + objects[0]);
        return synthesizer.engine.process(objects);
    }

    @Override
    public void onPreExecute() {
        this.state.running = true;
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // AsyncTask skips onPostExecute when the task is cancelled, and in that case running stays
        // true.
        this.state.running = false;
        if (Logger.debug) {
            Log.d("USC", "SpeechSynthesizerInterface USCAsyncTask: onEnd");
        }
    }
}
