/*
 * Throwable with no message or fields; it extends Throwable directly, not Exception.
 */
package app.core;

public final class TokenException extends Throwable {
}
