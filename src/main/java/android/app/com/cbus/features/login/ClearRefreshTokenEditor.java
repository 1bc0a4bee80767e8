package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless editor reused as INSTANCE by clearRefreshToken. It removes only the stored ciphertext,
 * not the keystore key.
 */
final class ClearRefreshTokenEditor extends Lambda implements Function1 {
    public static final ClearRefreshTokenEditor INSTANCE = new ClearRefreshTokenEditor();

    ClearRefreshTokenEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // The key must match the one PutRefreshTokenEditor writes.
        $this$edit.remove("refresh_token");
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
