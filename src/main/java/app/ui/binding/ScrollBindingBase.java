/*
 * Forwards all three constructor arguments to ViewDataBinding; ScrollBindingImpl passes zero
 * observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBindingBase extends ViewDataBinding {
  protected ScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
