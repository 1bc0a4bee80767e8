/*
 * Throwable with no message or fields; it extends Throwable directly rather than Exception.
 */
package app.core;

public final class ValidationException extends Throwable {
}
