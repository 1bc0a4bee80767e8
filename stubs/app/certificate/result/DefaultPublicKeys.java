// Stand-in for the certificate-transparency library's built-in log-list signing key (DefaultPublicKeys), which no registry serves.
package app.certificate.result;

import java.security.PublicKey;

/**
 * The library ships the public key that signs the published log list. That key is not part of this
 * tree, so the verifier must be given its key: LogListSignatureVerifier(PublicKey).
 */
public final class DefaultPublicKeys {
    private DefaultPublicKeys() {
    }

    public static PublicKey getLogListPublicKey() {
        throw new IllegalStateException("no built-in log-list key: pass the key to LogListSignatureVerifier");
    }
}
