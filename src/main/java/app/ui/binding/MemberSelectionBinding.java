/*
 * Base binding for a layout with two bold buttons and a bold title; none of the three views is
 * kept.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MemberSelectionBinding extends ViewDataBinding {
	
  protected MemberSelectionBinding(Object _bindingComponent,
      View _root, int _localFieldCount, EffraBoldButton member,
      EffraBoldButton sis, EffraBoldTextView title) {
    // Only the binding component, root and field count reach ViewDataBinding; the member, sis and
    // title views are discarded.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
