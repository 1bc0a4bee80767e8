package app.thread;

import android.os.Process;

/**
 * A Runnable that will wrap the Runnable passed into the constructor and set the thread to have the priority passed
 * into the constructor.
 */
final class PriorityRunnable implements Runnable {

     // The real Runnable being executed.
    private final Runnable task;
     // The thread priority.
    private final int priority;

    /**
     * Constructs a new <code>PriorityRunnable</code> that will execute the Runnable passed in the constructor at the
     * specified priority.
     *
     * @param task The task to run.
     * @param priority The priority of the thread.
     */
    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    /**
     * Process.setThreadPriority changes the calling thread, so the priority is applied here on the
     * worker thread and stays after the task returns.
     */
    @Override public final void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
