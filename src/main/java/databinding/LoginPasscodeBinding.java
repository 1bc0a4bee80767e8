/*
 * Base binding for the passcode login layout. It holds six views as final public fields that the
 * subclass constructor assigns once. The protected view model field is written by the subclass's
 * setViewModel.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginPasscodeViewModel;

/**
 * The passcode login screen: the tap area, the hidden input, its four dots, the error line and the
 * switch to password login.
 */
public abstract class LoginPasscodeBinding extends ViewDataBinding {
  public final LinearLayout passcodeArea;

  /**
   * The input field whose entry the dots row displays.
   */
  public final EditText passcodeInput;

  public final LinearLayout passcodeDots;

  public final View errorView;

  public final TextView messageText;

  public final View passwordLoginButton;

  /**
   * Stays null until setViewModel is called.
   */
  protected LoginPasscodeViewModel viewModel;

  /**
   * The views are taken in alphabetical name order, which differs from their slot order, so the
   * subclass must line each argument up by name.
   */
  protected LoginPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorView, TextView messageText, LinearLayout passcodeArea, LinearLayout passcodeDots,
      EditText passcodeInput, View passwordLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.messageText = messageText;
    this.passcodeArea = passcodeArea;
    this.passcodeDots = passcodeDots;
    this.passcodeInput = passcodeInput;
    this.passwordLoginButton = passwordLoginButton;
  }

  public abstract void setViewModel(LoginPasscodeViewModel viewModel);
}
