// Stand-in for the certificate-transparency library's log-list error (LogListLoadFailed HTTP case), which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** The log-list server answered with an HTTP error status. */
public final class HttpLogListError extends LogListResult.Error {
    public final int statusCode;

    public HttpLogListError(int statusCode) {
        this.statusCode = statusCode;
    }
}
