package app.thread;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import java.util.Objects;

/**
 * Gives every thread it creates the same name, so threads from one factory cannot be told apart by
 * name.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;

    /**
     * Constructs a <code>ThreadFactory</code> that will produce a Thread with the specified name.
     *
     * @param name The name of the Thread. May not be null.
     */
    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    @Override
    public Thread newThread(Runnable r) {
        // The wrapper applies the Android priority on the new thread itself, once it starts
        // running.
        Thread result = defaultFactory.newThread(new PriorityRunnable(r, Process.THREAD_PRIORITY_DEFAULT));
        result.setName(threadName);
        return result;
    }

    private NamedThreadFactory(String name, int priority) {
        threadName = Objects.requireNonNull(name, "Name must not be null");
    }
}
