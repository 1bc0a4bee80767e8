/*
 * startCoroutineUndispatched runs a one-argument block and then a receiver-taking block against a
 * recording Continuation. The recorder collects what each start passes to resumeWith, in order, so
 * index 0 belongs to the first start and index 1 to the second.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

/** An undispatched start runs the block in the caller's thread and resumes the completion with its value or failure. */
public class CoroutineStarterTest {
    /**
     * An empty context has no dispatcher, so nothing else could move the block to another thread.
     * Results are appended in call order.
     */
    private static Continuation<Object> recorder(List<Object> results) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
    }

    @Test
    public void blockRunsAtOnceAndItsValueOrFailureResumesTheCompletion() {
        List<Object> results = new ArrayList<>();
        Thread caller = Thread.currentThread();
        // Returns "done" only when it runs on the thread that started it, so the first assertion
        // also checks the thread.
        Function1<Continuation<? super Object>, Object> block = c -> Thread.currentThread() == caller ? "done" : "elsewhere";
        CoroutineStarterKt.startCoroutineUndispatched(block, recorder(results));
        // A successful resume arrives as the bare value rather than a wrapped Result.
        assertEquals("done", results.get(0));
        Function2<String, Continuation<? super Object>, Object> failing = (r, c) -> {
            throw new IllegalStateException(r);
        };
        // "bad" is the receiver, which the block uses as the exception message.
        CoroutineStarterKt.startCoroutineUndispatched(failing, "bad", recorder(results));
        // The thrown exception does not escape the start call; it reaches the completion as
        // Result.Failure.
        assertTrue(((Result.Failure) results.get(1)).exception instanceof IllegalStateException);
    }
}
