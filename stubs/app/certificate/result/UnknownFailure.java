// Stand-in for the certificate-transparency library's log-list error for an unknown download failure, which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** The download failed in a way that carries no details. */
public final class UnknownFailure extends LogListResult.Error {
    public static final UnknownFailure INSTANCE = new UnknownFailure();

    private UnknownFailure() {
    }
}
