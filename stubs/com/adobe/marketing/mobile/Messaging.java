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

    /**
     * Puts the pushed message's id and data on the intent the notification opens, and records them.
     */
    public static boolean addPushTrackingDetails(Intent intent, String messageId, Map<String, String> data) {
        intent.putExtra("messageId", messageId);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        AnalyticsService.pushTracking.add(new AnalyticsService.Hit(messageId, data));
        return true;
    }
}
