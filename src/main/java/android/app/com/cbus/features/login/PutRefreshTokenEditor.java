/*
 * An editor lambda that encrypts a refresh token with KeystoreCipher under the alias
 * "refresh_token" and stores the ciphertext under that same key.
 * AccountPreferences.saveRefreshToken creates one per save.
 */
package android.app.com.cbus.features.login;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.KeystoreCipher;

final class PutRefreshTokenEditor extends Lambda implements Function1 {
    /**
     * The plaintext token, captured at construction; it is encrypted only when the editor runs.
     */
    final String value;

    PutRefreshTokenEditor(String value) {
        super(1);
        this.value = value;
    }

    public final void edit(SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        editor.putString("refresh_token", KeystoreCipher.INSTANCE.encrypt("refresh_token", this.value));
    }

    @Override
    public Object invoke(Object editor) {
        // invoke casts its untyped argument to an Editor and returns Unit.
        edit((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
