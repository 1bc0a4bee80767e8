// Stand-in for com.adobe.marketing.mobile.Analytics (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Analytics");
    }
}
