package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless editor that removes "accountDetails". clearAccountDetails reuses the single INSTANCE.
 */
final class ClearAccountDetailsEditor extends Lambda implements Function1 {
    public static final ClearAccountDetailsEditor INSTANCE = new ClearAccountDetailsEditor();

    ClearAccountDetailsEditor() {
        super(1);
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // The key must match the one saveAccountDetails writes.
        $this$edit.remove("accountDetails");
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
