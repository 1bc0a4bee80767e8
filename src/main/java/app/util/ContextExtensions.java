package app.util;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The system services the app asks a Context for.
 */
public final class ContextExtensions {
    private ContextExtensions() {
    }

    public static ConnectivityManager connectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static FingerprintManagerCompat fingerprintManager(Context context) {
        return FingerprintManagerCompat.from(context);
    }
}
