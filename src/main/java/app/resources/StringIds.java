/*
 * Integer resource ID constant for the self-signed certificate warning string.
 */
package app.resources;

public final class StringIds {
    public static final int net_ssl_self_signed_certificate_detected = 2131689977;
}
