// Stand-in for com.adobe.marketing.mobile.Signal (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Signal");
    }
}
