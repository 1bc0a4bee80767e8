/*
 * Feeds push messages straight into the messaging service and reads what it posts through the
 * shadow NotificationManager. The title and body come from the adb_title and adb_body data. The
 * content intent opens the splash carrying the message id, and each message reaches the analytics
 * push tracking list.
 */
package android.app.com.cbus.features.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.com.cbus.features.login.SplashActivity;
import android.content.Context;
import android.content.Intent;

import com.adobe.marketing.mobile.AnalyticsService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A delivered push message becomes a notification that opens the splash with the tracking extras. */
@RunWith(RobolectricTestRunner.class)
public class CbusFirebaseMessagingServiceTest {
    @Test
    public void aMessagePostsItsNotificationOpeningTheSplash() {
        // The reset leaves pushTracking holding only this message's entry.
        AnalyticsService.reset();
        RemoteMessage message = new RemoteMessage.Builder("app@push").setMessageId("m-1")
                .addData("adb_title", "Statement ready").addData("adb_body", "Your statement is ready").build();
        // onMessageReceived is called directly, with no real delivery, and the notification is
        // read back with no looper idling.
        Robolectric.setupService(CbusFirebaseMessagingService.class).onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Statement ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your statement is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m-1", open.getStringExtra("messageId"));
        assertEquals("[m-1 {adb_title=Statement ready, adb_body=Your statement is ready}]",
                AnalyticsService.pushTracking.toString());
    }

    /** Two messages: the second notification opens its own message after the first was tapped. */
    @Test
    public void eachNotificationOpensItsOwnMessage() throws Exception {
        CbusFirebaseMessagingService service = Robolectric.setupService(CbusFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@push").setMessageId("m-1").addData("adb_title", "One").build());
        Notification first = notification("One");
        service.onMessageReceived(new RemoteMessage.Builder("app@push").setMessageId("m-2").addData("adb_title", "Two").build());
        Notification second = notification("Two");
        // Both intents are sent, and the second must still carry m-2 afterwards. That holds only
        // if each notification keeps its own pending intent extras.
        first.contentIntent.send();
        second.contentIntent.send();
        assertEquals("m-2", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("messageId"));
    }

    private static Notification notification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Scans every posted notification by EXTRA_TITLE and returns the first match. If nothing
        // matches, it fails with the title as the message.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError(title);
    }
}
