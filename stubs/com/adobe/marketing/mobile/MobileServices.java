// Stand-in for com.adobe.marketing.mobile.MobileServices (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class MobileServices {
    private MobileServices() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("MobileServices");
    }
}
