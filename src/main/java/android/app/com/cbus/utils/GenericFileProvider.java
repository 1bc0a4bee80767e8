/*
 * Extends androidx FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package android.app.com.cbus.utils;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
