// Stand-in for com.adobe.marketing.mobile.MessagingPushPayload (analytics SDK push extension): the
// title and body of a pushed message, read from its data ("adb_title", "adb_body").
package com.adobe.marketing.mobile;

import com.google.firebase.messaging.RemoteMessage;

public class MessagingPushPayload {
    private final String title;
    private final String body;

    public MessagingPushPayload(RemoteMessage message) {
        title = message.getData().get("adb_title");
        body = message.getData().get("adb_body");
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
