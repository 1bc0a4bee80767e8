/*
 * An editor lambda that removes the "loggedout" flag, after which AccountPreferences.isLoggedOut
 * reads its default of false again.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearLoggedOutEditor extends Lambda implements Function1 {
    /**
     * Holds no state, so a single instance serves every call.
     */
    public static final ClearLoggedOutEditor INSTANCE = new ClearLoggedOutEditor();

    ClearLoggedOutEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.remove("loggedout");
    }

    @Override
    public Object invoke(Object editor) {
        // invoke casts its untyped argument to an Editor and returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
