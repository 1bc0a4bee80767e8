/*
 * An editor lambda that removes the "auth_status" entry. AccountPreferences.clearAuthStatus passes
 * its shared INSTANCE to SharedPreferencesExt.edit.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearAuthStatusEditor extends Lambda implements Function1 {
    /**
     * Holds no state, so a single instance serves every call.
     */
    public static final ClearAuthStatusEditor INSTANCE = new ClearAuthStatusEditor();

    ClearAuthStatusEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.remove("auth_status");
    }

    @Override
    public Object invoke(Object editor) {
        // invoke is the untyped Function1 entry point: it casts its argument to an Editor and
        // returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
