// Stand-in for com.adobe.marketing.mobile.edge.identity.AuthenticatedState (analytics SDK, edge identity).
package com.adobe.marketing.mobile.edge.identity;

public enum AuthenticatedState {
    AUTHENTICATED
}
