// Stand-in for the certificate-transparency library's v2 log-list model (Operator), which no registry serves.
package com.babylon.certificatetransparency.internal.loglist.model.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A log operator of the v2 log list. */
public final class Operator {
    @SerializedName("logs")
    private List<Log> logs;

    public List<Log> getLogs() {
        return logs;
    }
}
