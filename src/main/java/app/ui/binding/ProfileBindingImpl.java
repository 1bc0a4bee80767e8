/*
 * Keeps the insurance screen's text and visibility in step with fourteen LiveData fields of an
 * InsuranceViewModel. The constructor captures 24 views from mapBindings and calls invalidateAll,
 * whose bit 15 makes the first executeBindings pass touch every bound view. After that, a change
 * in the LiveData held in slot n reaches onFieldChange, sets dirty bit n and schedules a pass;
 * setViewModel sets bit 14 instead. executeBindings takes and clears mDirtyFlags under this
 * object's lock. It reads only the getters whose mask hits a set bit, re-registering each LiveData
 * in its slot, and then writes text through TextBindingAdapters.setText or calls setVisibility on
 * the matching views.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapters;
import app.insurance.InsuranceViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class ProfileBindingImpl extends ProfileBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to binding slots 15 to 23. Every slot must stay below the array length of 24
   * passed to mapBindings in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.profile_icon_container, 15);
    sViewsWithIds.put(R.id.profile_icon, 16);
    sViewsWithIds.put(R.id.main_content, 17);
    sViewsWithIds.put(R.id.header_container, 18);
    sViewsWithIds.put(R.id.electicWarningText, 19);
    sViewsWithIds.put(R.id.update, 20);
    sViewsWithIds.put(R.id.csChangeInsuranceText, 21);
    sViewsWithIds.put(R.id.csTransferCoverText, 22);
    sViewsWithIds.put(R.id.errorContainer, 23);
  }

  /**
   * bindings[0], the layout root; executeBindings never writes to it.
   */
  private final FrameLayout rootContainer;

  /**
   * Only its visibility is bound, from getDeathVisibility (flag 7).
   */
  private final EffraBoldTextView deathCoverLabel;

  /**
   * Its text comes from getDeathAmount (flag 9); its visibility is not bound.
   */
  private final EffraBoldTextView deathAmountText;

  /**
   * Shares the getIpVisibility value (flag 4) with headerTitleText, so the two are always given
   * the same visibility in the same pass.
   */
  private final EffraBoldTextView headerText;

  private final EffraBoldTextView headerTitleText;

  /**
   * Only its visibility is bound, from getIpDetailsVisibility (flag 2).
   */
  private final CardView insuranceCard;

  /**
   * When flags 5 and 6 are both set, it is written twice in one pass, first its text and then its
   * visibility.
   */
  private final EffraRegularTextView premiumText;

  /**
   * Only its visibility is bound, from getTpdVisibility (flag 3).
   */
  private final EffraBoldTextView tpdCoverLabel;

  /**
   * Text from getIpAmount (flag 0).
   */
  private final EffraBoldTextView ipAmountText;

  /**
   * Text from getIpDetails (flag 12).
   */
  private final EffraRegularTextView ipDetailsText;

  /**
   * Text from getTpdAmount (flag 13).
   */
  private final EffraBoldTextView tpdAmountText;

  /**
   * Text from getIpTitle (flag 10).
   */
  private final EffraBoldTextView ipTitleText;

  /**
   * Replaced by 0x8000 through invalidateAll before the constructor returns.
   */
  private long mDirtyFlags = -1L;


  public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 24-entry array: slot 0 is the root, slots 1 to 14 are the views written
    // by executeBindings, and slots 15 to 23 are the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 14 is the number of observed LiveData slots. It must equal the cases 0 to 13 in onFieldChange and the
    // updateLiveDataRegistration(0..13, ...) calls in executeBindings.
    super(bindingComponent, root, 14
        , (EffraRegularTextView) bindings[21]
        , (EffraRegularTextView) bindings[22]
        , (EffraRegularTextView) bindings[2]
        , (EffraRegularTextView) bindings[19]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[18]
        , (EffraRegularTextView) bindings[1]
        , (android.widget.ScrollView) bindings[17]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ProgressBar) bindings[14]
        , (EffraBoldButton) bindings[20]
        );
    // The bound views in slots 1 to 14 and the root have their tags cleared once captured, while
    // the id-mapped slots 15 to 23 keep theirs. warningText and descriptionText are base-class
    // fields filled from slots 2 and 1.
    this.warningText.setTag(null);
    this.descriptionText.setTag(null);
    this.rootContainer = (android.widget.FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.ipAmountText = (EffraBoldTextView) bindings[10];
    this.ipAmountText.setTag(null);
    this.headerText = (EffraBoldTextView) bindings[11];
    this.headerText.setTag(null);
    this.ipDetailsText = (EffraRegularTextView) bindings[12];
    this.ipDetailsText.setTag(null);
    this.premiumText = (EffraRegularTextView) bindings[13];
    this.premiumText.setTag(null);
    this.deathCoverLabel = (EffraBoldTextView) bindings[3];
    this.deathCoverLabel.setTag(null);
    this.deathAmountText = (EffraBoldTextView) bindings[4];
    this.deathAmountText.setTag(null);
    this.tpdCoverLabel = (EffraBoldTextView) bindings[5];
    this.tpdCoverLabel.setTag(null);
    this.tpdAmountText = (EffraBoldTextView) bindings[6];
    this.tpdAmountText.setTag(null);
    this.insuranceCard = (CardView) bindings[7];
    this.insuranceCard.setTag(null);
    this.ipTitleText = (EffraBoldTextView) bindings[8];
    this.ipTitleText.setTag(null);
    this.headerTitleText = (EffraBoldTextView) bindings[9];
    this.headerTitleText.setTag(null);
    this.loadingProgress.setTag(null);
    // Tags the root with this binding so the library can look the binding up from the view.
    setRootTag(root);

    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // This sets flag 15 alone. Every mask in executeBindings includes 0x8000, so the next pass refreshes every
      // view.
      mDirtyFlags = 0x8000L;
    }
    // Requests a pass rather than binding at once. Because bits are ORed together, several changes
    // made before the pass runs are handled by one executeBindings call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first pass, and again whenever a listener or setter has set
    // a bit that executeBindings has not yet taken.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // index is the slot passed to updateLiveDataRegistration in executeBindings. Slot n sets dirty bit 1 << n; for example, slot 9 sets
    // 0x200. An unknown index returns false.
    switch (index) {
      case 0 :
        return onChangeViewModelIpAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelProgressVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelIpDetailsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelTpdVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelIpVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onChangeViewModelPremiumText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      case 6 :
        return onChangeViewModelPremiumVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 7 :
        return onChangeViewModelDeathVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 8 :
        return onChangeViewModelDescriptionVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 9 :
        return onChangeViewModelDeathAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 10 :
        return onChangeViewModelIpTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 11 :
        return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 12 :
        return onChangeViewModelIpDetails((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 13 :
        return onChangeViewModelTpdAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  /**
   * Every onChange method below has this shape: only fieldId 0 sets its bit and returns true,
   * which lets the base class schedule a rebind. Any other fieldId leaves mDirtyFlags alone and
   * returns false.
   */
  private boolean onChangeViewModelIpAmount(MutableLiveData<String> viewModelIpAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is caught only by the 0xc002 masks, so a progress change rewrites loadingProgress and
   * nothing else.
   */
  private boolean onChangeViewModelProgressVisibility(MutableLiveData<Integer> viewModelProgressVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIpDetailsVisibility(MutableLiveData<Integer> viewModelIpDetailsVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTpdVisibility(MutableLiveData<Integer> viewModelTpdVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIpVisibility(MutableLiveData<Integer> viewModelIpVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPremiumText(MutableLiveData<CharSequence> viewModelPremiumText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPremiumVisibility(MutableLiveData<Integer> viewModelPremiumVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDeathVisibility(MutableLiveData<Integer> viewModelDeathVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescriptionVisibility(MutableLiveData<Integer> viewModelDescriptionVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDeathAmount(MutableLiveData<String> viewModelDeathAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIpTitle(MutableLiveData<String> viewModelIpTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(MutableLiveData<String> viewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x1000 is caught only by the 0xd000 masks, so this change re-reads getIpDetails and
   * rewrites ipDetailsText alone.
   */
  private boolean onChangeViewModelIpDetails(MutableLiveData<String> viewModelIpDetails, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2000 is caught only by the 0xe000 masks, which re-read getTpdAmount and rewrite
   * tpdAmountText.
   */
  private boolean onChangeViewModelTpdAmount(MutableLiveData<String> viewModelTpdAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(InsuranceViewModel viewModel) {
    // The field is replaced before the flag is set, and executeBindings reads it once per pass, so
    // the pass scheduled below sees this view model.
    this.viewModel = viewModel;
    synchronized(this) {
      // Flag 14 is included in every mask in executeBindings, so a new view model makes the next pass re-read
      // all fourteen getters.
      mDirtyFlags |= 0x4000L;
    }
    // notifyPropertyChanged reports the new variable to property-change listeners; requestRebind
    // then schedules the pass that reads the new getters.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags together under the lock means a LiveData change that lands
    // while views are being written sets a fresh bit and is bound in the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts at null or 0, but each is written to a view only under the same mask that
    // filled it, so a skipped block never pushes its default.
    LiveData<String> viewModelIpAmount = null;
    String viewModelIpAmountValue = null;
    LiveData<Integer> viewModelProgressVisibility = null;
    int viewModelProgressVisibilityValue = 0;
    LiveData<Integer> viewModelIpDetailsVisibility = null;
    int viewModelIpDetailsVisibilityValue = 0;
    LiveData<Integer> viewModelTpdVisibility = null;
    int viewModelTpdVisibilityValue = 0;
    LiveData<Integer> viewModelIpVisibility = null;
    int viewModelIpVisibilityValue = 0;
    LiveData<CharSequence> viewModelPremiumText = null;
    CharSequence viewModelPremiumTextValue = null;
    LiveData<Integer> viewModelPremiumVisibility = null;
    int viewModelPremiumVisibilityValue = 0;
    LiveData<Integer> viewModelDeathVisibility = null;
    int viewModelDeathVisibilityValue = 0;
    LiveData<Integer> viewModelDescriptionVisibility = null;
    int viewModelDescriptionVisibilityValue = 0;
    LiveData<String> viewModelDeathAmount = null;
    String viewModelDeathAmountValue = null;
    LiveData<String> viewModelIpTitle = null;
    String viewModelIpTitleValue = null;
    LiveData<String> viewModelDescription = null;
    String viewModelDescriptionValue = null;
    LiveData<String> viewModelIpDetails = null;
    String viewModelIpDetailsValue = null;
    LiveData<String> viewModelTpdAmount = null;
    String viewModelTpdAmountValue = null;
    // The view model is read once so every block in this pass uses the same one. With none set,
    // each LiveData stays null, updateLiveDataRegistration still receives null for its slot, and the text views receive
    // null text.
    InsuranceViewModel viewModel = this.viewModel;

    // Each read mask ORs 0x8000 (invalidate all) and 0x4000 (new view model) with one LiveData
    // bit; for example, 0xc001 fires when bit 0, 14 or 15 is set and skips a pass that holds only
    // 0x2.
    if ((dirtyFlags & 0xc001L) != 0L) {

          if (viewModel != null) {
            viewModelIpAmount = viewModel.getIpAmount();
          }
          // A null argument releases whatever LiveData slot 0 observed before, and a different
          // LiveData replaces the old one, so after a view-model swap the old view model's
          // LiveData no longer triggers passes.
          updateLiveDataRegistration(0, viewModelIpAmount);

          if (viewModelIpAmount != null) {
            viewModelIpAmountValue = viewModelIpAmount.getValue();
          }
    }
    if ((dirtyFlags & 0xc002L) != 0L) {

          if (viewModel != null) {
            viewModelProgressVisibility = viewModel.getProgressVisibility();
          }
          updateLiveDataRegistration(1, viewModelProgressVisibility);

          // safeUnbox maps a null LiveData or a null value to 0, which is View.VISIBLE; a stored 8
          // (View.GONE) hides loadingProgress.
          viewModelProgressVisibilityValue = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc004L) != 0L) {

          if (viewModel != null) {
            viewModelIpDetailsVisibility = viewModel.getIpDetailsVisibility();
          }
          updateLiveDataRegistration(2, viewModelIpDetailsVisibility);

          viewModelIpDetailsVisibilityValue = ViewDataBinding.safeUnbox(viewModelIpDetailsVisibility != null ? viewModelIpDetailsVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc008L) != 0L) {

          if (viewModel != null) {
            viewModelTpdVisibility = viewModel.getTpdVisibility();
          }
          updateLiveDataRegistration(3, viewModelTpdVisibility);

          viewModelTpdVisibilityValue = ViewDataBinding.safeUnbox(viewModelTpdVisibility != null ? viewModelTpdVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc010L) != 0L) {

          if (viewModel != null) {
            viewModelIpVisibility = viewModel.getIpVisibility();
          }
          updateLiveDataRegistration(4, viewModelIpVisibility);

          viewModelIpVisibilityValue = ViewDataBinding.safeUnbox(viewModelIpVisibility != null ? viewModelIpVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc020L) != 0L) {

          if (viewModel != null) {
            viewModelPremiumText = viewModel.getPremiumText();
          }
          updateLiveDataRegistration(5, viewModelPremiumText);

          if (viewModelPremiumText != null) {
            viewModelPremiumTextValue = viewModelPremiumText.getValue();
          }
    }
    if ((dirtyFlags & 0xc040L) != 0L) {

          if (viewModel != null) {
            viewModelPremiumVisibility = viewModel.getPremiumVisibility();
          }
          updateLiveDataRegistration(6, viewModelPremiumVisibility);

          viewModelPremiumVisibilityValue = ViewDataBinding.safeUnbox(viewModelPremiumVisibility != null ? viewModelPremiumVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc080L) != 0L) {

          if (viewModel != null) {
            viewModelDeathVisibility = viewModel.getDeathVisibility();
          }
          updateLiveDataRegistration(7, viewModelDeathVisibility);

          viewModelDeathVisibilityValue = ViewDataBinding.safeUnbox(viewModelDeathVisibility != null ? viewModelDeathVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc100L) != 0L) {

          if (viewModel != null) {
            viewModelDescriptionVisibility = viewModel.getDescriptionVisibility();
          }
          updateLiveDataRegistration(8, viewModelDescriptionVisibility);

          viewModelDescriptionVisibilityValue = ViewDataBinding.safeUnbox(viewModelDescriptionVisibility != null ? viewModelDescriptionVisibility.getValue() : null);
    }
    if ((dirtyFlags & 0xc200L) != 0L) {

          if (viewModel != null) {
            viewModelDeathAmount = viewModel.getDeathAmount();
          }
          updateLiveDataRegistration(9, viewModelDeathAmount);

          if (viewModelDeathAmount != null) {
            viewModelDeathAmountValue = viewModelDeathAmount.getValue();
          }
    }
    if ((dirtyFlags & 0xc400L) != 0L) {

          if (viewModel != null) {
            viewModelIpTitle = viewModel.getIpTitle();
          }
          updateLiveDataRegistration(10, viewModelIpTitle);

          if (viewModelIpTitle != null) {
            viewModelIpTitleValue = viewModelIpTitle.getValue();
          }
    }
    if ((dirtyFlags & 0xc800L) != 0L) {

          if (viewModel != null) {
            viewModelDescription = viewModel.getDescription();
          }
          updateLiveDataRegistration(11, viewModelDescription);

          if (viewModelDescription != null) {
            viewModelDescriptionValue = viewModelDescription.getValue();
          }
    }
    // 0xd000 is 0xc000 plus bit 12 (0x1000). A pass holding only 0x1000 enters this block and the
    // matching 0xd000 write below, and no other block.
    if ((dirtyFlags & 0xd000L) != 0L) {

          if (viewModel != null) {
            viewModelIpDetails = viewModel.getIpDetails();
          }
          updateLiveDataRegistration(12, viewModelIpDetails);

          if (viewModelIpDetails != null) {
            viewModelIpDetailsValue = viewModelIpDetails.getValue();
          }
    }
    if ((dirtyFlags & 0xe000L) != 0L) {

          if (viewModel != null) {
            viewModelTpdAmount = viewModel.getTpdAmount();
          }
          updateLiveDataRegistration(13, viewModelTpdAmount);

          if (viewModelTpdAmount != null) {
            viewModelTpdAmountValue = viewModelTpdAmount.getValue();
          }
    }
    // The write phase starts here. Each write mask must equal the read mask that filled its value;
    // this 0xc100 pairs with the getDescriptionVisibility block, and warningText takes that
    // visibility.
    if ((dirtyFlags & 0xc100L) != 0L) {

      this.warningText.setVisibility(viewModelDescriptionVisibilityValue);
    }
    if ((dirtyFlags & 0xc800L) != 0L) {

      TextBindingAdapters.setText(this.descriptionText, viewModelDescriptionValue);
    }
    if ((dirtyFlags & 0xc001L) != 0L) {

      TextBindingAdapters.setText(this.ipAmountText, viewModelIpAmountValue);
    }
    if ((dirtyFlags & 0xc010L) != 0L) {

      // One value sets both header views.
      this.headerText.setVisibility(viewModelIpVisibilityValue);
      this.headerTitleText.setVisibility(viewModelIpVisibilityValue);
    }
    if ((dirtyFlags & 0xd000L) != 0L) {

      TextBindingAdapters.setText(this.ipDetailsText, viewModelIpDetailsValue);
    }
    if ((dirtyFlags & 0xc020L) != 0L) {

      TextBindingAdapters.setText(this.premiumText, viewModelPremiumTextValue);
    }
    // premiumText takes its text from flag 5 and its visibility from flag 6. Either one can change
    // without touching the other.
    if ((dirtyFlags & 0xc040L) != 0L) {

      this.premiumText.setVisibility(viewModelPremiumVisibilityValue);
    }
    if ((dirtyFlags & 0xc080L) != 0L) {

      this.deathCoverLabel.setVisibility(viewModelDeathVisibilityValue);
    }
    if ((dirtyFlags & 0xc200L) != 0L) {

      TextBindingAdapters.setText(this.deathAmountText, viewModelDeathAmountValue);
    }
    if ((dirtyFlags & 0xc008L) != 0L) {

      this.tpdCoverLabel.setVisibility(viewModelTpdVisibilityValue);
    }
    if ((dirtyFlags & 0xe000L) != 0L) {

      TextBindingAdapters.setText(this.tpdAmountText, viewModelTpdAmountValue);
    }
    if ((dirtyFlags & 0xc004L) != 0L) {

      this.insuranceCard.setVisibility(viewModelIpDetailsVisibilityValue);
    }
    if ((dirtyFlags & 0xc400L) != 0L) {

      TextBindingAdapters.setText(this.ipTitleText, viewModelIpTitleValue);
    }
    // All reads have already finished, so the order of these writes does not change the values any
    // view receives.
    if ((dirtyFlags & 0xc002L) != 0L) {

      this.loadingProgress.setVisibility(viewModelProgressVisibilityValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.getIpAmount()
      flag 1 (0x2L): viewModel.getProgressVisibility()
      flag 2 (0x4L): viewModel.getIpDetailsVisibility()
      flag 3 (0x8L): viewModel.getTpdVisibility()
      flag 4 (0x10L): viewModel.getIpVisibility()
      flag 5 (0x20L): viewModel.getPremiumText()
      flag 6 (0x40L): viewModel.getPremiumVisibility()
      flag 7 (0x80L): viewModel.getDeathVisibility()
      flag 8 (0x100L): viewModel.getDescriptionVisibility()
      flag 9 (0x200L): viewModel.getDeathAmount()
      flag 10 (0x400L): viewModel.getIpTitle()
      flag 11 (0x800L): viewModel.getDescription()
      flag 12 (0x1000L): viewModel.getIpDetails()
      flag 13 (0x2000L): viewModel.getTpdAmount()
      flag 14 (0x4000L): viewModel
      flag 15 (0x8000L): invalidate all
    flag mapping end*/

  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false; an object that is not an InsuranceViewModel throws
    // ClassCastException here.
    if (BR.viewModel == variableId) {
      setViewModel((InsuranceViewModel) variable);
      return true;
    }
    return false;
  }
}
