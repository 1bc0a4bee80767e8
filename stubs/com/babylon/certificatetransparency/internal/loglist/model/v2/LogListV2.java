// Stand-in for the certificate-transparency library's v2 log-list model (LogListV2), which no registry serves.
package com.babylon.certificatetransparency.internal.loglist.model.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The v2 log list: its operators, each with its logs. */
public final class LogListV2 {
    @SerializedName("operators")
    private List<Operator> operators;

    public List<Operator> getOperators() {
        return operators;
    }
}
