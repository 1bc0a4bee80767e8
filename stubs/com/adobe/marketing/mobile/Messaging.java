// Stand-in for com.adobe.marketing.mobile.Messaging (analytics SDK push extension): registering it
// and the push-tracking details the app adds are recorded in AnalyticsService.
package com.adobe.marketing.mobile;

import android.content.Intent;

import java.util.Map;

public final class Messaging {
    private Messaging() {
    }

    public static void registerExtension() {
        AnalyticsService.extensions.add("Messaging");
    }

    /** Records the pushed message's id and data for the notification the intent opens. */
    public static boolean addPushTrackingDetails(Intent intent, String messageId, Map<String, String> data) {
        AnalyticsService.pushTracking.add(new AnalyticsService.Hit(messageId, data));
        return true;
    }
}
