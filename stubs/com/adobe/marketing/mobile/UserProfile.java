// Stand-in for com.adobe.marketing.mobile.UserProfile (analytics SDK extension): registering it is recorded
// in AnalyticsService.extensions.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("UserProfile");
    }
}
