// Stand-in for the certificate-transparency library's log-list error (LogListLoadFailed network case), which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** The log list could not be downloaded. */
public final class NetworkLogListError extends LogListResult.Error {
    public final Exception exception;

    public NetworkLogListError(Exception exception) {
        this.exception = exception;
    }
}
