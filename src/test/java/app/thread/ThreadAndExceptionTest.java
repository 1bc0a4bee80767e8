/*
 * Checks that NamedThreadFactory names new threads with the given name, runs the task at
 * THREAD_PRIORITY_DEFAULT and rejects a null name with NullPointerException, and that
 * ThrowableSuppressor.addSuppressed attaches the second exception to the first.
 */
package app.thread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.exception.ThrowableSuppressor;

/** The thread factory names its threads and runs tasks at the default priority; the suppressed-exception helper. */
@RunWith(RobolectricTestRunner.class)
public class ThreadAndExceptionTest {
    @Test
    public void factoryNamesThreadsAndRunsTheTask() throws InterruptedException {
        // Starting at 99, which is not the default priority, makes the check fail unless the task
        // really ran and stored a value.
        AtomicInteger priority = new AtomicInteger(99);
        Thread thread = new NamedThreadFactory("worker").newThread(() -> priority.set(Process.getThreadPriority(Process.myTid())));
        assertEquals("worker", thread.getName());
        thread.start();
        // join makes sure the task has finished and its write is visible before the priority is
        // read.
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, priority.get());
    }

    @Test(expected = NullPointerException.class)
    public void factoryRejectsANullName() {
        new NamedThreadFactory(null);
    }

    @Test
    public void suppressorAddsTheSuppressedException() {
        Exception cause = new Exception("cause");
        Exception other = new Exception("close");
        new ThrowableSuppressor().addSuppressed(cause, other);
        // The cause must end up with exactly one suppressed exception, the one passed second.
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());
    }
}
