// Stand-in for com.adobe.marketing.mobile.Target (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Target {
    private Target() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Target");
    }
}
