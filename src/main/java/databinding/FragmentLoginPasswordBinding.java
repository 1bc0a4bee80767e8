/*
 * Base binding for the password login layout. It exposes its six views as final public fields, set
 * once by the subclass constructor. The view model sits in a protected field that the subclass's
 * setViewModel writes.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.login.LoginViewModel;

/**
 * The password login screen: member number and password fields, the login button and the links.
 */
public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {
  public final TextInputEditText memberNumber;

  public final TextInputEditText password;

  public final View login;

  public final View forgotPassword;

  public final View findMemberNumber;

  public final View register;

  /**
   * Stays null until setViewModel is called.
   */
  protected LoginViewModel viewModel;

  /**
   * The view parameters come in alphabetical order, not layout order, so the subclass must pass
   * each slot to its matching position.
   */
  protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View findMemberNumber, View forgotPassword, View login, TextInputEditText memberNumber,
      TextInputEditText password, View register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findMemberNumber = findMemberNumber;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.memberNumber = memberNumber;
    this.password = password;
    this.register = register;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
