// Stand-in for the certificate-transparency library's log-list error (LogServerInvalidKey), which no registry serves.
package app.certificate.result;

import app.certificate.model.LogListResult;

/** A log's key in the log list could not be read; key is its base64 text. */
public final class InvalidKeyError extends LogListResult.Error {
    public final Exception exception;
    public final String key;

    public InvalidKeyError(Exception exception, String key) {
        this.exception = exception;
        this.key = key;
    }
}
