/*
 * An editor lambda that writes the "loggedout" flag, which AccountPreferences.isLoggedOut reads
 * back; saveLoggedOut creates one per call.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PutLoggedOutEditor extends Lambda implements Function1 {
    /**
     * The flag value, captured at construction and written only when the editor runs.
     */
    final boolean value;

    PutLoggedOutEditor(boolean value) {
        super(1);
        this.value = value;
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.putBoolean("loggedout", this.value);
    }

    @Override
    public Object invoke(Object editor) {
        // invoke casts its untyped argument to an Editor and returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
