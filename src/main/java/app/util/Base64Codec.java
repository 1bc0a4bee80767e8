/*
 * Provides one shared Base64 encoder and decoder that delegates both directions to Bouncy Castle's
 * Base64 utility; the private constructor leaves instance as the only object.
 */
package app.util;

public final class Base64Codec {

  public static final Base64Codec instance = new Base64Codec();

  private Base64Codec() {
  }

  public byte[] decode(String data) { return org.bouncycastle.util.encoders.Base64.decode(data); }

  public String encode(byte[] data) { return org.bouncycastle.util.encoders.Base64.toBase64String(data); }
}
