package app.util;

public final class Base64Codec {

  /**
   * Shared single instance; the private constructor prevents any others.
   */
  public static final Base64Codec instance = new Base64Codec();

  private Base64Codec() {
  }

  public byte[] decode(String data) { byte[] bytes = p8.a_2.a(data);
    return bytes; }

  public String encode(byte[] data) { String string = p8.a_2.c(data);
    return string; }
}
