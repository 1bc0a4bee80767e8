/*
 * An editor lambda that removes the "accountDetails" entry. AccountPreferences.clearAccountDetails
 * passes its shared INSTANCE to SharedPreferencesExt.edit.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearAccountDetailsEditor extends Lambda implements Function1 {
    /**
     * Holds no state, so a single instance serves every call.
     */
    public static final ClearAccountDetailsEditor INSTANCE = new ClearAccountDetailsEditor();

    ClearAccountDetailsEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.remove("accountDetails");
    }

    @Override
    public Object invoke(Object editor) {
        // invoke is the untyped Function1 entry point: it casts its argument to an Editor and
        // returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
