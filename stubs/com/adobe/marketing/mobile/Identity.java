// Stand-in for com.adobe.marketing.mobile.Identity (analytics SDK, visitor identity): the visitor id
// and URL variables are the ones whoever drives AnalyticsService supplies; a callback waits for them.
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        AnalyticsService.extensions.add("Identity");
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        AnalyticsService.whenExperienceCloudId(callback);
    }

    public static void getUrlVariables(AdobeCallback<String> callback) {
        AnalyticsService.whenUrlVariables(callback);
    }
}
