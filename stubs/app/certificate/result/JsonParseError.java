// Stand-in for the certificate-transparency library's log-list error (LogListJsonFailedLoading), which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** The log list is not valid v2 log-list JSON. */
public final class JsonParseError extends LogListResult.Error {
    public final Exception exception;

    public JsonParseError(Exception exception) {
        this.exception = exception;
    }
}
