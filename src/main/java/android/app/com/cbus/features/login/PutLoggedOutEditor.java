package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Editor carrying one boolean, written as a plain boolean value.
 */
final class PutLoggedOutEditor extends Lambda implements Function1 {
    final boolean $value;

    PutLoggedOutEditor(boolean value) {
        super(1);
        this.$value = value;
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // isLoggedOut reads this key with a default of false.
        $this$edit.putBoolean("loggedout", this.$value);
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
