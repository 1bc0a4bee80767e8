/*
 * Keeps an EditText's right-hand compound drawable in step with its text. After each edit it shows
 * the clear icon when the text is non-empty and removes it otherwise; the other two callbacks do
 * nothing.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public final class ClearButtonWatcher implements TextWatcher {
    final EditText editText;

    ClearButtonWatcher(EditText editText) {
        super();
        this.editText = editText;
    }

    /**
     * Resource id 0 means no drawable. The left, top and bottom slots are always set to none, and
     * a null Editable counts as empty.
     */
    @Override  // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Shows the clear icon only while the field has text
        this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((editable == null ? false : editable.length() > 0) ? R.drawable.ic_clear : 0), 0);
    }

    @Override  // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override  // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
