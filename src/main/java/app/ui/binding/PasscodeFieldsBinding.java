/*
 * Abstract data-binding base for the passcode layout that holds final references to its input
 * field, container, description, heading and root layout. The generated subclass fills them from
 * its bindings array and implements setViewModel.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.passcode.PasscodeViewModel;

public abstract class PasscodeFieldsBinding extends ViewDataBinding {
    public final EditText passcodeInput;
    public final LinearLayout passcodeContainer;
    public final EffraRegularTextView passcodeDescription;
    public final EffraBoldTextView passcodeHeading;
    /**
     * The layout's root, passed in by the subclass from bindings slot 0.
     */
    public final LinearLayout rootLayout;

    /**
     * localFieldCount goes to ViewDataBinding and fixes how many observer slots the subclass may
     * register.
     */
    protected PasscodeFieldsBinding(Object bindingComponent, View root, int localFieldCount, EditText passcodeInput, LinearLayout passcodeContainer, EffraRegularTextView passcodeDescription, EffraBoldTextView passcodeHeading, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.passcodeInput = passcodeInput;
        this.passcodeContainer = passcodeContainer;
        this.passcodeDescription = passcodeDescription;
        this.passcodeHeading = passcodeHeading;
        this.rootLayout = rootLayout;
    }

    /**
     * Declared for the subclass, which decides what to do with the view model.
     */
    public abstract void setViewModel(PasscodeViewModel passcodeViewModel);
}
