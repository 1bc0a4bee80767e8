// Stand-in for com.adobe.marketing.mobile.MobileCore (analytics SDK): hands what the app gives it
// to AnalyticsService, which keeps it.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

public final class MobileCore {
    private MobileCore() {
    }

    public static void setApplication(Application application) {
        AnalyticsService.setApplication(application);
    }

    public static void configureWithAppID(String appId) {
        AnalyticsService.configure(appId);
    }

    /** Starts the registered extensions; the callback (if any) is called once started. */
    public static void start(AdobeCallback<?> completionCallback) {
        // The callback is called synchronously with null before start returns, while the SDK
        // starts its extensions asynchronously and calls it later.
        AnalyticsService.start();
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        AnalyticsService.lifecycle.add(new AnalyticsService.Hit("lifecycleStart", additionalContextData));
    }

    public static void lifecyclePause() {
        AnalyticsService.lifecycle.add(new AnalyticsService.Hit("lifecyclePause", null));
    }

    public static void setPushIdentifier(String pushIdentifier) {
        AnalyticsService.setPushIdentifier(pushIdentifier);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        AnalyticsService.actions.add(new AnalyticsService.Hit(action, contextData));
    }

    public static void trackState(String state, Map<String, String> contextData) {
        AnalyticsService.states.add(new AnalyticsService.Hit(state, contextData));
    }
}
