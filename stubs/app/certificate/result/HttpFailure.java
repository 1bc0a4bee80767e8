// Stand-in for the certificate-transparency library's raw download failure (HTTP case), which no registry serves.
package app.certificate.result;

import app.certificate.model.RawLogListResult;

/** The log-list server answered with a status other than success. */
public final class HttpFailure extends RawLogListResult.Failure {
    private final int statusCode;

    public HttpFailure(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
