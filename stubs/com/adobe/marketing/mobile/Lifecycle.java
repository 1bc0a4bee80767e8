// Stand-in for com.adobe.marketing.mobile.Lifecycle (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Lifecycle");
    }
}
