/*
 * Computes the SHA-256 digest of a public key's encoded bytes.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

public final class PublicKeyHashKt {
  public static final byte[] sha256Hash(PublicKey publicKey) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      return digest.digest(publicKey.getEncoded());
    } catch (NoSuchAlgorithmException e) {
      // A missing SHA-256 provider reaches the caller as the original checked exception, even
      // though no throws clause declares it.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
