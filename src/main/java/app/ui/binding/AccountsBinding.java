/*
 * Keeps an accounts layout in step with an AccountViewModel by observing nine of its LiveData
 * values. Each value owns one observer slot and one dirty bit. When a value changes, onFieldChange
 * routes the slot to its handler, which sets that bit and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock, re-reads and re-registers only the LiveData whose bit
 * is set, and writes the matching card backgrounds, icons, texts and progress visibility.
 * setViewModel and invalidateAll set bits that every mask includes, so both push all nine values
 * through.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewModel;
import adapters.BackgroundBindingAdapters;
import adapters.TextBindingAdapters;
import app.util.DrawableResolver;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class AccountsBinding extends AccountsBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.profile_icon, 8);
    viewIdMap.put(R.id.divider, 9);
    viewIdMap.put(R.id.accounts, 10);
    viewIdMap.put(R.id.header, 11);
    viewIdMap.put(R.id.superCard, 12);
    viewIdMap.put(R.id.memNumSuperHeader, 13);
    viewIdMap.put(R.id.currentBalSuperHeader, 14);
    viewIdMap.put(R.id.memNumberSuperValue, 15);
    viewIdMap.put(R.id.dollarSymbolSuper, 16);
    viewIdMap.put(R.id.currentBalSuperValue, 17);
    viewIdMap.put(R.id.sisCard, 18);
    viewIdMap.put(R.id.memNumSisHeader, 19);
    viewIdMap.put(R.id.currentBalSisHeader, 20);
    viewIdMap.put(R.id.memNumberSisValue, 21);
    viewIdMap.put(R.id.dollarSymbolSis, 22);
    viewIdMap.put(R.id.currentBalSisValue, 23);
    viewIdMap.put(R.id.errorContainer, 24);
  }

  @NonNull
  private final LinearLayout superCardLayout;

  @NonNull
  private final LinearLayout sisCardLayout;

  // dirty flag
  private  long dirtyFlags = -1;
  /**
   * Maps the 25 views found under root and hands them to the private constructor, which triggers
   * the first full bind.
   */
  public AccountsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewIdMap));
  }
  /**
   * Dirty bits: 0x1 superLabel, 0x2 pensionDbsVisible, 0x4 progressVisibility, 0x8 accumLpVisible,
   * 0x10 accumErrorMessage, 0x20 pensionLpVisible, 0x40 pensionErrorMessage, 0x80 accumDbsVisible,
   * 0x100 incomeStreamLabel, 0x200 new view model, 0x400 full rebind. Each handler sets only its
   * own bit and returns true so that a rebind is scheduled.
   */
  private boolean onChangeViewModelAccumErrorMessage(androidx.lifecycle.MutableLiveData<CharSequence> viewModelAccumErrorMessage,
      int fieldId) {
    // Only fieldId 0 counts as a change of the LiveData value; any other id returns false and
    // leaves the flags untouched.
    if (fieldId != 0) {
      return false;
    }
    // This lock pairs with executeBindings, which reads and clears the flags under the same
    // monitor, so a bit set from another thread is not lost between the read and the clear.
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    return true;
  }
  private boolean onChangeViewModelPensionErrorMessage(androidx.lifecycle.MutableLiveData<CharSequence> viewModelPensionErrorMessage,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    return true;
  }
  private boolean onChangeViewModelPensionDbsVisible(androidx.lifecycle.MutableLiveData<Boolean> viewModelPensionDbsVisible,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onChangeViewModelAccumDbsVisible(androidx.lifecycle.MutableLiveData<Boolean> viewModelAccumDbsVisible, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    return true;
  }
  private boolean onChangeViewModelPensionLpVisible(androidx.lifecycle.MutableLiveData<Boolean> viewModelPensionLpVisible,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    return true;
  }
  private boolean onChangeViewModelAccumLpVisible(androidx.lifecycle.MutableLiveData<Boolean> viewModelAccumLpVisible,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    return true;
  }
  private boolean onChangeViewModelProgressVisibility(androidx.lifecycle.MutableLiveData<Integer> viewModelProgressVisibility,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    return true;
  }
  private boolean onChangeViewModelIncomeStreamLabel(androidx.lifecycle.MutableLiveData<String> viewModelIncomeStreamLabel, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    return true;
  }
  private boolean onChangeViewModelSuperLabel(androidx.lifecycle.MutableLiveData<String> viewModelSuperLabel, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable AccountViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x200 is part of every 0x6xx mask in executeBindings, so a new model re-fetches all nine
      // LiveData and moves each observer to the new source. With a null model every registration
      // is dropped, and the views get null text, false flags and visibility 0.
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x400 alone is enough because it is part of every mask, so
      // every view is rewritten on the next pass.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The pass works on a local snapshot, so changes that arrive during it set fresh bits for the
    // next pass instead of being cleared unseen.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String superLabel = null;
    android.graphics.drawable.Drawable superCardBackground = null;
    android.graphics.drawable.Drawable sisCardBackground = null;
    int progressVisibility = 0;
    android.graphics.drawable.Drawable sisBalanceDrawable = null;
    java.lang.Integer progressVisibilityValue = null;
    android.graphics.drawable.Drawable superAccountDrawable = null;
    boolean accumLpVisible = false;
    boolean pensionDbsVisible = false;
    java.lang.String incomeStreamLabel = null;
    java.lang.Boolean accumDbsVisibleValue = null;
    java.lang.Boolean pensionDbsVisibleValue = null;
    java.lang.Boolean accumLpVisibleValue = null;
    java.lang.Boolean pensionLpVisibleValue = null;
    java.lang.CharSequence pensionErrorMessage = null;
    java.lang.CharSequence accumErrorMessage = null;

    AccountViewModel viewModel = this.viewModel;
    // 0x7ff is the union of the eleven bits from 0x1 to 0x400.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // Each mask is 0x600 plus one LiveData bit, so a block runs when its own value changed, when
      // the model was replaced, or when everything was invalidated. Example: if only superLabel
      // changed, the flags are 0x1. Then 0x1 & 0x601 is nonzero and 0x1 & 0x602 is zero, so only
      // this block and the sisBalanceText text write at the end run.
      if ((dirtyFlags & 0x601L) != 0) {

        androidx.lifecycle.LiveData<java.lang.String> viewModelSuperLabel = null;
        if (viewModel != null) {
          viewModelSuperLabel = viewModel.getSuperLabel();
        }
        // Slot 0 must match case 0 in onFieldChange. Passing null drops the observer, so a missing
        // model leaves nothing registered in this slot.
        updateLiveDataRegistration(0, viewModelSuperLabel);


        if (viewModelSuperLabel != null) {
          superLabel = viewModelSuperLabel.getValue();
        }
      }
      if ((dirtyFlags & 0x602L) != 0) {

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPensionDbsVisible = null;
        if (viewModel != null) {
          viewModelPensionDbsVisible = viewModel.getPensionDbsVisible();
        }
        updateLiveDataRegistration(1, viewModelPensionDbsVisible);


        if (viewModelPensionDbsVisible != null) {
          pensionDbsVisibleValue = viewModelPensionDbsVisible.getValue();
        }

        // safeUnbox turns a null Boolean into false, so with no model or no value yet the
        // false-branch drawable is chosen.
        pensionDbsVisible = androidx.databinding.ViewDataBinding.safeUnbox(pensionDbsVisibleValue);
        if((dirtyFlags & 0x602L) != 0) {
          if(pensionDbsVisible) {
            dirtyFlags |= 0x4000L;
          }
          else {
            dirtyFlags |= 0x2000L;
          }
        }


        // Picks the icon for sisBalanceText, resolved against that view's context: true gives
        // ic_hands_money_icon_small and false gives ic_dollar_hand_negative_sis.
        sisBalanceDrawable = pensionDbsVisible ? DrawableResolver.getDrawable(sisBalanceText.getContext(), R.drawable.ic_hands_money_icon_small) : DrawableResolver.getDrawable(sisBalanceText.getContext(), R.drawable.ic_dollar_hand_negative_sis);
      }
      if ((dirtyFlags & 0x604L) != 0) {

        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressVisibility = null;
        if (viewModel != null) {
          viewModelProgressVisibility = viewModel.getProgressVisibility();
        }
        updateLiveDataRegistration(2, viewModelProgressVisibility);


        if (viewModelProgressVisibility != null) {
          progressVisibilityValue = viewModelProgressVisibility.getValue();
        }

        // A null Integer unboxes to 0, which equals View.VISIBLE, so the progress bar shows until
        // a value arrives.
        progressVisibility = androidx.databinding.ViewDataBinding.safeUnbox(progressVisibilityValue);
      }
      if ((dirtyFlags & 0x608L) != 0) {

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccumLpVisible = null;
        if (viewModel != null) {
          viewModelAccumLpVisible = viewModel.getAccumLpVisible();
        }
        updateLiveDataRegistration(3, viewModelAccumLpVisible);


        if (viewModelAccumLpVisible != null) {
          accumLpVisibleValue = viewModelAccumLpVisible.getValue();
        }

        accumLpVisible = androidx.databinding.ViewDataBinding.safeUnbox(accumLpVisibleValue);
        if((dirtyFlags & 0x608L) != 0) {
          if(accumLpVisible) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }


        // This is the same choice as for sisBalanceText, but ic_dollar_hand_negative is the false
        // icon and the result goes to superAccountText.
        superAccountDrawable = accumLpVisible ? DrawableResolver.getDrawable(superAccountText.getContext(), R.drawable.ic_hands_money_icon_small) : DrawableResolver.getDrawable(superAccountText.getContext(), R.drawable.ic_dollar_hand_negative);
      }
      if ((dirtyFlags & 0x610L) != 0) {

        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelAccumErrorMessage = null;
        if (viewModel != null) {
          viewModelAccumErrorMessage = viewModel.getAccumErrorMessage();
        }
        updateLiveDataRegistration(4, viewModelAccumErrorMessage);


        if (viewModelAccumErrorMessage != null) {
          accumErrorMessage = viewModelAccumErrorMessage.getValue();
        }
      }
      if ((dirtyFlags & 0x620L) != 0) {

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPensionLpVisible = null;
        if (viewModel != null) {
          viewModelPensionLpVisible = viewModel.getPensionLpVisible();
        }
        updateLiveDataRegistration(5, viewModelPensionLpVisible);


        if (viewModelPensionLpVisible != null) {
          pensionLpVisibleValue = viewModelPensionLpVisible.getValue();
        }

        boolean pensionLpVisible = androidx.databinding.ViewDataBinding.safeUnbox(pensionLpVisibleValue);
        if((dirtyFlags & 0x620L) != 0) {
          if(pensionLpVisible) {
            dirtyFlags |= 0x10000L;
          }
          else {
            dirtyFlags |= 0x8000L;
          }
        }


        // true selects bg_sis_card and false selects bg_super_card for superCardLayout.
        superCardBackground = pensionLpVisible ? DrawableResolver.getDrawable(superCardLayout.getContext(), R.drawable.bg_sis_card) : DrawableResolver.getDrawable(superCardLayout.getContext(), R.drawable.bg_super_card);
      }
      if ((dirtyFlags & 0x640L) != 0) {

        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelPensionErrorMessage = null;
        if (viewModel != null) {
          viewModelPensionErrorMessage = viewModel.getPensionErrorMessage();
        }
        updateLiveDataRegistration(6, viewModelPensionErrorMessage);


        if (viewModelPensionErrorMessage != null) {
          pensionErrorMessage = viewModelPensionErrorMessage.getValue();
        }
      }
      if ((dirtyFlags & 0x680L) != 0) {

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccumDbsVisible = null;
        if (viewModel != null) {
          viewModelAccumDbsVisible = viewModel.getAccumDbsVisible();
        }
        updateLiveDataRegistration(7, viewModelAccumDbsVisible);


        if (viewModelAccumDbsVisible != null) {
          accumDbsVisibleValue = viewModelAccumDbsVisible.getValue();
        }

        boolean accumDbsVisible = androidx.databinding.ViewDataBinding.safeUnbox(accumDbsVisibleValue);
        if((dirtyFlags & 0x680L) != 0) {
          if(accumDbsVisible) {
            dirtyFlags |= 0x40000L;
          }
          else {
            dirtyFlags |= 0x20000L;
          }
        }


        // This is the opposite order to superCardBackground: true selects bg_super_card and false
        // selects bg_sis_card.
        sisCardBackground = accumDbsVisible ? DrawableResolver.getDrawable(sisCardLayout.getContext(), R.drawable.bg_super_card) : DrawableResolver.getDrawable(sisCardLayout.getContext(), R.drawable.bg_sis_card);
      }
      if ((dirtyFlags & 0x700L) != 0) {

        androidx.lifecycle.LiveData<java.lang.String> viewModelIncomeStreamLabel = null;
        if (viewModel != null) {
          viewModelIncomeStreamLabel = viewModel.getIncomeStreamLabel();
        }
        updateLiveDataRegistration(8, viewModelIncomeStreamLabel);


        if (viewModelIncomeStreamLabel != null) {
          incomeStreamLabel = viewModelIncomeStreamLabel.getValue();
        }
      }
    }
    // View writes use the same masks as the reads above, so each view is touched only when its
    // source was just read. Locals left at their defaults are never written, because their guard
    // is false as well.
    if ((dirtyFlags & 0x620L) != 0) {

      BackgroundBindingAdapters.setBackground(this.superCardLayout, superCardBackground);
    }
    if ((dirtyFlags & 0x680L) != 0) {

      BackgroundBindingAdapters.setBackground(this.sisCardLayout, sisCardBackground);
    }
    if ((dirtyFlags & 0x604L) != 0) {

      this.progressBar.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0x610L) != 0) {

      TextBindingAdapters.setText(this.superMemberText, accumErrorMessage);
    }
    if ((dirtyFlags & 0x608L) != 0) {

      // superAccountText takes its drawable from accumLpVisible (0x8) and its text from
      // incomeStreamLabel (0x100) under separate guards, so either can change without rewriting
      // the other.
      TextBindingAdapters.setDrawable(this.superAccountText, superAccountDrawable);
    }
    if ((dirtyFlags & 0x700L) != 0) {

      TextBindingAdapters.setText(this.superAccountText, incomeStreamLabel);
    }
    if ((dirtyFlags & 0x640L) != 0) {

      TextBindingAdapters.setText(this.sisNameText, pensionErrorMessage);
    }
    // sisBalanceText likewise takes its drawable from pensionDbsVisible (0x2) and its text from
    // superLabel (0x1).
    if ((dirtyFlags & 0x602L) != 0) {

      TextBindingAdapters.setDrawable(this.sisBalanceText, sisBalanceDrawable);
    }
    if ((dirtyFlags & 0x601L) != 0) {

      TextBindingAdapters.setText(this.sisBalanceText, superLabel);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set counts as pending, including the -1 the field holds before invalidateAll
      // first runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and each cast relies on that
    // slot-to-LiveData pairing. An unknown slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSuperLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
      case 1 :
        return onChangeViewModelPensionDbsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
      case 2 :
        return onChangeViewModelProgressVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) observable, fieldId);
      case 3 :
        return onChangeViewModelAccumLpVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
      case 4 :
        return onChangeViewModelAccumErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) observable, fieldId);
      case 5 :
        return onChangeViewModelPensionLpVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
      case 6 :
        return onChangeViewModelPensionErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) observable, fieldId);
      case 7 :
        return onChangeViewModelAccumDbsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
      case 8 :
        return onChangeViewModelIncomeStreamLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
    }
    return false;
  }

  private AccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of observer slots, one per LiveData, with indices 0 to 8. The casts must
    // follow the parameter order of AccountsBindingBase; indices 1 and 4 are kept by this class
    // instead.
    super(bindingComponent, root, 9
        , (EffraBoldTextView) bindings[10]
        , (FrameLayout) bindings[0]
        , (EffraBoldTextView) bindings[20]
        , (EffraBoldTextView) bindings[23]
        , (EffraBoldTextView) bindings[14]
        , (EffraBoldTextView) bindings[17]
        , (View) bindings[9]
        , (EffraBoldTextView) bindings[22]
        , (EffraBoldTextView) bindings[16]
        , (FrameLayout) bindings[24]
        , (EffraBoldTextView) bindings[11]
        , (EffraBoldTextView) bindings[19]
        , (EffraBoldTextView) bindings[13]
        , (EffraRegularTextView) bindings[21]
        , (EffraRegularTextView) bindings[15]
        , (ImageView) bindings[8]
        , (ProgressBar) bindings[7]
        , (CardView) bindings[18]
        , (EffraRegularTextView) bindings[6]
        , (EffraBoldTextView) bindings[5]
        , (CardView) bindings[12]
        , (EffraRegularTextView) bindings[3]
        , (EffraBoldTextView) bindings[2]
        );


    // Clears the tags that mapBindings read on the bound views.
    this.rootContainer.setTag(null);
    this.superCardLayout = (android.widget.LinearLayout) bindings[1];
    this.superCardLayout.setTag(null);
    this.sisCardLayout = (android.widget.LinearLayout) bindings[4];
    this.sisCardLayout.setTag(null);
    this.progressBar.setTag(null);
    this.superMemberText.setTag(null);
    this.superAccountText.setTag(null);
    this.sisNameText.setTag(null);
    this.sisBalanceText.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Schedules the first pass with 0x400 so every view receives its initial value.
    invalidateAll();
  }

  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel is accepted, and a value of another type fails the cast with
    // ClassCastException. Other ids return false so the caller knows the variable was not handled.
    if (BR.viewModel == variableId) {
      setViewModel((AccountViewModel) variable);
      return true;
    }
    return false;
  }
}
