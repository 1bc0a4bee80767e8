/*
 * Base binding for a passcode entry layout: a root layout, an input field and a passcode
 * container, stored as public final fields. A handler model is passed through the abstract
 * setHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.auth.ui.PasscodeViewModel;

public abstract class PasscodeEntryBinding extends ViewDataBinding {
	
  public final LinearLayout rootLayout;
	
  public final EditText inputField;
	
  public final LinearLayout passcodeContainer;
	
  protected PasscodeEntryBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout rootLayout,
      EditText inputField, LinearLayout passcodeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.passcodeContainer = passcodeContainer;
  }
	
  /**
   * Abstract; the subclass decides whether the handler is stored or used.
   */
  public abstract void setHandler(PasscodeViewModel handler);
}
