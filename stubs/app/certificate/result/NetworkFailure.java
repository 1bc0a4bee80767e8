// Stand-in for the certificate-transparency library's raw download failure (network case), which no registry serves.
package app.certificate.result;

import app.certificate.model.RawLogListResult;

/** Downloading the log list failed with an exception. */
public final class NetworkFailure extends RawLogListResult.Failure {
    private final Exception exception;

    public NetworkFailure(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
