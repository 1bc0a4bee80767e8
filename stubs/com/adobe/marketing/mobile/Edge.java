// Stand-in for com.adobe.marketing.mobile.Edge (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class Edge {
    private Edge() {
    }

    public static void registerExtension() {
        AnalyticsService.extensions.add("Edge");
    }
}
