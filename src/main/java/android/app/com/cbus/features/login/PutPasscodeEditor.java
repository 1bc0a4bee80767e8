package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.KeystoreCipher;

/**
 * Editor bound to one passcode value. It encrypts when the edit runs, not at construction.
 */
final class PutPasscodeEditor extends Lambda implements Function1 {
    final String $value;

    PutPasscodeEditor(String value) {
        super(1);
        this.$value = value;
    }

    public final void edit(SharedPreferences.Editor $this$edit) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        // The key alias equals the preference key "passcode", and getPasscode decrypts with that
        // same alias.
        $this$edit.putString("passcode", KeystoreCipher.INSTANCE.encrypt("passcode", this.$value));
    }

    @Override
    public Object invoke(Object obj) {
        edit((SharedPreferences.Editor) obj);
        return Unit.INSTANCE;
    }
}
