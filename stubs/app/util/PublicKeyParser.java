// Stand-in for the certificate-transparency library's public-key factory (PublicKeyParser), which no registry serves.
package app.util;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/** Reads a DER SubjectPublicKeyInfo as an RSA key, or else as an EC key. */
public final class PublicKeyParser {
    public static final PublicKeyParser instance = new PublicKeyParser();

    private PublicKeyParser() {
    }

    public PublicKey parsePublicKey(byte[] keyBytes) throws InvalidKeySpecException, NoSuchAlgorithmException {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (InvalidKeySpecException notRsa) {
            return KeyFactory.getInstance("EC").generatePublic(spec);
        }
    }
}
