// Stand-in for the certificate-transparency library's v2 log-list model (Log), which no registry serves.
package com.babylon.certificatetransparency.internal.loglist.model.v2;

import com.google.gson.annotations.SerializedName;

/** A log of the v2 log list: its base64 DER public key and its state (null when the list gives none). */
public final class Log {
    @SerializedName("key")
    private String key;

    @SerializedName("state")
    private State state;

    public String getKey() {
        return key;
    }

    public State getState() {
        return state;
    }
}
