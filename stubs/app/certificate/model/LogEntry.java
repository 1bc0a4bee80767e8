// Stand-in for the certificate-transparency library's log-server entry (LogEntry), which no registry serves.
package app.certificate.model;

import java.security.PublicKey;

/** A usable log from the log list: its key, and the time it stopped being valid (null while it is). */
public final class LogEntry {
    private final PublicKey key;
    private final Long validUntil;

    public LogEntry(PublicKey key, Long validUntil) {
        this.key = key;
        this.validUntil = validUntil;
    }

    public PublicKey getKey() {
        return key;
    }

    public Long getValidUntil() {
        return validUntil;
    }
}
