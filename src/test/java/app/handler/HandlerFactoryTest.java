/*
 * HandlerFactory.createHandler builds handlers on the main looper with the async flag on and off.
 * A message is sent through each, and its asynchronous flag is read afterwards.
 */
package app.handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An async handler posts asynchronous messages on its looper; a plain one does not. */
@RunWith(RobolectricTestRunner.class)
public class HandlerFactoryTest {
    /**
     * The flag is read after sendMessage because the handler marks messages asynchronous when it
     * enqueues them, not when obtainMessage creates them.
     */
    private static boolean sendsAsync(Handler handler) {
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
        return message.isAsynchronous();
    }

    @Test
    public void asyncHandlerSendsAsynchronousMessages() {
        // true asks for an asynchronous handler, which must still use the given looper.
        Handler async = HandlerFactory.createHandler(Looper.getMainLooper(), true);
        assertSame(Looper.getMainLooper(), async.getLooper());
        assertTrue(sendsAsync(async));
        assertFalse(sendsAsync(HandlerFactory.createHandler(Looper.getMainLooper(), false)));
    }
}
