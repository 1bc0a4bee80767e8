// Stand-in for com.google.firebase.iid.InstanceIdResult (push messaging): this app instance's id
// and push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
