// Stand-in for the certificate-transparency library's log-list error (SignatureVerificationFailed), which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** The log list's signature did not verify. */
public final class VerificationFailure extends LogListResult.Error {
    public final VerificationResult.Invalid result;

    public VerificationFailure(VerificationResult.Invalid result) {
        this.result = result;
    }
}
