/*
 * An editor lambda that removes the encrypted "id_token" entry. AccountPreferences.clearIdToken
 * runs it before deleting the matching keystore key.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearIdTokenEditor extends Lambda implements Function1 {
    /**
     * Holds no state, so a single instance serves every call.
     */
    public static final ClearIdTokenEditor INSTANCE = new ClearIdTokenEditor();

    ClearIdTokenEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.remove("id_token");
    }

    @Override
    public Object invoke(Object editor) {
        // invoke casts its untyped argument to an Editor and returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
