// Stand-in for com.adobe.marketing.mobile.Audience (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Audience {
    private Audience() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Audience");
    }
}
