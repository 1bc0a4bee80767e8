package preferences;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs an editor block on the preferences and applies the edit.
 */
public final class SharedPreferencesExt {
    private SharedPreferencesExt() {
    }

    public static void edit(SharedPreferences prefs, Function1<? super SharedPreferences.Editor, Unit> block) {
        SharedPreferences.Editor editor = prefs.edit();
        block.invoke(editor);
        editor.apply();
    }
}
