/*
 * Base binding for a passcode screen with a heading and description above the input. The
 * constructor stores all five views in public final fields for callers to read. The class declares
 * no variables.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PasscodeHeadingBinding extends ViewDataBinding {
	
  public final LinearLayout rootLayout;
	
  public final EditText inputField;
	
  public final LinearLayout passcodeContainer;
	
  public final EffraRegularTextView descriptionText;
	
  public final EffraBoldTextView headingText;
	
  protected PasscodeHeadingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout rootLayout,
      EditText inputField, LinearLayout passcodeContainer,
      EffraRegularTextView descriptionText, EffraBoldTextView headingText) {
    // All five views arrive already located and cast; the base class receives only the binding
    // component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.passcodeContainer = passcodeContainer;
    this.descriptionText = descriptionText;
    this.headingText = headingText;
  }
}
