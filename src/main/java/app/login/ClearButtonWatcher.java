package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watcher for the member number field. Only afterTextChanged acts, and a null editable counts
 * as empty, so the icon is removed.
 */
public final class ClearButtonWatcher implements TextWatcher {
    final EditText $this_setupClearButtonWithAction;

    ClearButtonWatcher(EditText editText) {
        super();
        this.$this_setupClearButtonWithAction = editText;
    }

    @Override  // android.text.TextWatcher
    public void afterTextChanged(Editable editable0) {
        // Shows the clear icon only while the field has text
        this.$this_setupClearButtonWithAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((editable0 == null ? false : editable0.length() > 0) ? 2131165496 : 0), 0);
    }

    @Override  // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence0, int v, int v1, int v2) {
    }

    @Override  // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence0, int v, int v1, int v2) {
    }
}
