package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless editor reused as INSTANCE by clearAuthStatus. getAuthStatus returns null afterwards.
 */
final class ClearAuthStatusEditor extends Lambda implements Function1 {
    public static final ClearAuthStatusEditor INSTANCE = new ClearAuthStatusEditor();

    ClearAuthStatusEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // The key must match the one saveAuthStatus writes.
        $this$edit.remove("auth_status");
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
