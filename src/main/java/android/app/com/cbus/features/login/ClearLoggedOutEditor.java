package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless editor reused as INSTANCE. After removal, isLoggedOut returns its default, false.
 */
final class ClearLoggedOutEditor extends Lambda implements Function1 {
    public static final ClearLoggedOutEditor INSTANCE = new ClearLoggedOutEditor();

    ClearLoggedOutEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // The key must match the one PutLoggedOutEditor writes.
        $this$edit.remove("loggedout");
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
