/*
 * Holds the state of one synthesis job: the running flag that SynthesisTask toggles, plus slots
 * for the task, its arguments and the synthesizer.
 */
package app.speech.task;

public class TaskState {
    public boolean running;

    public SynthesisTask task;

    public Object[] arguments;

    public SpeechSynthesizer synthesizer;

    public TaskState(SpeechSynthesizer synthesizer) {
        this.running = false;
        this.task = null;
        this.synthesizer = synthesizer;
    }
}
