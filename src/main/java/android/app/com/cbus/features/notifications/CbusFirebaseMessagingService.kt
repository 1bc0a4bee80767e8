/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived hands the message to showNotification, which reads the title and body through
 * Adobe's MessagingPushPayload and makes sure the notification channel exists. It then builds a
 * tap intent that opens SplashActivity carrying Adobe push-tracking details, and posts the
 * notification.
 */
package android.app.com.cbus.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.com.cbus.features.login.SplashActivity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MessagingPushPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import java.util.Random

class CbusFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        showNotification(remoteMessage)
    }

    private fun showNotification(message: RemoteMessage) {
        val adobeMessagingPayload = MessagingPushPayload(message)
        val channelId: String = getString(R.string.default_notification_channel_id)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist from Android 8.0 on; creating one with an id that already exists does not
        // reset its importance, so repeating this for each message keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "cbus channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val adobeMessagingData = message.data
        val adobeMessagingMessageTitle = adobeMessagingPayload.title
        val adobeMessagingMessageContent = adobeMessagingPayload.body
        val adobeMessagingDeepLink = Intent(this@CbusFirebaseMessagingService, SplashActivity::class.java)

        // If SplashActivity is already in the task, the activities above it are closed and it is
        // brought forward.
        adobeMessagingDeepLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Stores the message id and data in the intent so the Adobe SDK can attribute the open
        // when the notification is tapped.
        Messaging.addPushTrackingDetails(adobeMessagingDeepLink, message.messageId, adobeMessagingData)
        // ONE_SHOT lets the intent fire only once; Android 12 and later require a mutability flag
        // such as FLAG_IMMUTABLE.
        val adobeMessagingPendingIntent = PendingIntent.getActivity(
            this,
            message.messageId.hashCode() /* Request code: each message gets its own pending intent */,
            adobeMessagingDeepLink,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification once tapped, and BigTextStyle shows the full body
        // when it is expanded.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.logo))
            .setContentTitle(adobeMessagingMessageTitle)
            .setContentText(adobeMessagingMessageContent)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(adobeMessagingPendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(adobeMessagingMessageContent))

        // The id is drawn from 0 to 99, so a new notification that draws an id already on screen
        // replaces that notification.
        val adobeMessagingNotificationId = Random().nextInt(100)
        notificationManager.notify(adobeMessagingNotificationId, notificationBuilder.build())
    }
}
