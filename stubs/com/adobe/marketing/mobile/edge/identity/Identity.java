// Stand-in for com.adobe.marketing.mobile.edge.identity.Identity (analytics SDK, edge identity): the
// identities the app sends are kept in AnalyticsService.identities().
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.AnalyticsService;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() {
        AnalyticsService.extensions.add("edge.identity.Identity");
    }

    /** Calls back with a copy of the identities kept. */
    public static void getIdentities(AdobeCallback<IdentityMap> callback) {
        callback.call(AnalyticsService.identities().copy());
    }

    public static void updateIdentities(IdentityMap identityMap) {
        AnalyticsService.identities().addAll(identityMap);
    }

    public static void removeIdentity(IdentityItem item, String namespace) {
        AnalyticsService.identities().removeItem(item, namespace);
    }
}
