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

/**
 * Fills the profile views from fourteen InsuranceViewModel LiveData values. Each value has its own
 * dirty bit, so a change refreshes only the views that depend on it.
 */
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

  private final FrameLayout rootContainer;

  private final EffraBoldTextView badgeText;

  private final EffraBoldTextView deathAmountText;

  private final EffraBoldTextView headerText;

  private final EffraBoldTextView headerTitleText;

  private final CardView insuranceCard;

  private final EffraRegularTextView messageText;

  private final EffraBoldTextView statusText;

  private final EffraBoldTextView nameText;

  private final EffraRegularTextView subtitleText;

  private final EffraBoldTextView summaryText;

  private final EffraBoldTextView versionText;

  /**
   * Replaced by 0x8000 through invalidateAll before the constructor returns.
   */
  private long mDirtyFlags = -1L;


  public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 24 is the binding array length. The casts below read slots 0 to 14, and sViewsWithIds
    // supplies slots 15 to 23.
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
    this.warningText.setTag(null);
    this.profileNameText.setTag(null);
    this.rootContainer = (android.widget.FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.nameText = (EffraBoldTextView) bindings[10];
    this.nameText.setTag(null);
    this.headerText = (EffraBoldTextView) bindings[11];
    this.headerText.setTag(null);
    this.subtitleText = (EffraRegularTextView) bindings[12];
    this.subtitleText.setTag(null);
    this.messageText = (EffraRegularTextView) bindings[13];
    this.messageText.setTag(null);
    this.badgeText = (EffraBoldTextView) bindings[3];
    this.badgeText.setTag(null);
    this.deathAmountText = (EffraBoldTextView) bindings[4];
    this.deathAmountText.setTag(null);
    this.statusText = (EffraBoldTextView) bindings[5];
    this.statusText.setTag(null);
    this.summaryText = (EffraBoldTextView) bindings[6];
    this.summaryText.setTag(null);
    this.insuranceCard = (CardView) bindings[7];
    this.insuranceCard.setTag(null);
    this.versionText = (EffraBoldTextView) bindings[8];
    this.versionText.setTag(null);
    this.headerTitleText = (EffraBoldTextView) bindings[9];
    this.headerTitleText.setTag(null);
    this.loadingProgress.setTag(null);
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit counts, including a lone 0x4000 set by setViewModel.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // index is the slot passed to updateLiveDataRegistration in executeBindings. Slot n sets dirty bit 1 << n; for example, slot 9 sets
    // 0x200. An unknown index returns false.
    switch (index) {
      case 0 :
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelInsuranceCard((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelHeader((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      case 6 :
        return onChangeViewModelProgressValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 7 :
        return onChangeViewModelBadge((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 8 :
        return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 9 :
        return onChangeViewModelDeathAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 10 :
        return onChangeViewModelVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 11 :
        return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 12 :
        return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 13 :
        return onChangeViewModelSummary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelName(MutableLiveData<String> viewModelName, int fieldId) {
    // Only fieldId 0 marks the view dirty. Any other fieldId returns false and leaves the flags
    // untouched; the same holds in every handler below.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<Integer> viewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInsuranceCard(MutableLiveData<Integer> viewModelInsuranceCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(MutableLiveData<Integer> viewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeader(MutableLiveData<Integer> viewModelHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(MutableLiveData<CharSequence> viewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressValue(MutableLiveData<Integer> viewModelProgressValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBadge(MutableLiveData<Integer> viewModelBadge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCount(MutableLiveData<Integer> viewModelCount, int fieldId) {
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
  private boolean onChangeViewModelVersion(MutableLiveData<String> viewModelVersion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLabel(MutableLiveData<String> viewModelLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(MutableLiveData<String> viewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSummary(MutableLiveData<String> viewModelSummary, int fieldId) {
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
    this.viewModel = viewModel;
    synchronized(this) {
      // Flag 14 is included in every mask in executeBindings, so a new view model makes the next pass re-read
      // all fourteen getters.
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under one lock. A change that arrives during this pass sets its
    // bit again and is handled on a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local names do not follow the getters they hold; for example, viewModelName holds
    // getIpAmount(). Match them by flag bit using the mapping at the end of the class.
    LiveData<String> viewModelName = null;
    String viewModelNameValue = null;
    LiveData<Integer> viewModelLoading = null;
    int viewModelLoadingVisibility = 0;
    LiveData<Integer> viewModelInsuranceCard = null;
    int viewModelInsuranceCardVisibility = 0;
    LiveData<Integer> viewModelStatus = null;
    int viewModelStatusVisibility = 0;
    LiveData<Integer> viewModelHeader = null;
    int viewModelHeaderVisibility = 0;
    LiveData<CharSequence> viewModelMessage = null;
    CharSequence viewModelMessageValue = null;
    LiveData<Integer> viewModelProgressValue = null;
    int viewModelMessageVisibility = 0;
    LiveData<Integer> viewModelBadge = null;
    int viewModelBadgeVisibility = 0;
    LiveData<Integer> viewModelCount = null;
    int viewModelCountInt = 0;
    LiveData<String> viewModelDeathAmount = null;
    String viewModelDeathAmountValue = null;
    LiveData<String> viewModelVersion = null;
    String viewModelVersionValue = null;
    LiveData<String> viewModelLabel = null;
    String viewModelLabelValue = null;
    LiveData<String> viewModelSubtitle = null;
    String viewModelSubtitleValue = null;
    LiveData<String> viewModelSummary = null;
    String viewModelSummaryValue = null;
    // The view model is read once so every block in this pass uses the same one. With none set,
    // each LiveData stays null, updateLiveDataRegistration still receives null for its slot, and the text views receive
    // null text.
    InsuranceViewModel viewModel = this.viewModel;

    // Each mask is the field's own bit plus 0xc000 (flags 14 and 15). For example, 0x1 | 0x4000 |
    // 0x8000 = 0xc001.
    if ((dirtyFlags & 0xc001L) != 0L) {

          if (viewModel != null) {
            viewModelName = viewModel.getIpAmount();
          }
          updateLiveDataRegistration(0, viewModelName);

          if (viewModelName != null) {
            viewModelNameValue = viewModelName.getValue();
          }
    }
    if ((dirtyFlags & 0xc002L) != 0L) {

          if (viewModel != null) {
            viewModelLoading = viewModel.getProgressVisibility();
          }
          updateLiveDataRegistration(1, viewModelLoading);

          viewModelLoadingVisibility = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
    }
    if ((dirtyFlags & 0xc004L) != 0L) {

          if (viewModel != null) {
            viewModelInsuranceCard = viewModel.getIpDetailsVisibility();
          }
          updateLiveDataRegistration(2, viewModelInsuranceCard);

          viewModelInsuranceCardVisibility = ViewDataBinding.safeUnbox(viewModelInsuranceCard != null ? viewModelInsuranceCard.getValue() : null);
    }
    if ((dirtyFlags & 0xc008L) != 0L) {

          if (viewModel != null) {
            viewModelStatus = viewModel.getTpdVisibility();
          }
          updateLiveDataRegistration(3, viewModelStatus);

          viewModelStatusVisibility = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null);
    }
    if ((dirtyFlags & 0xc010L) != 0L) {

          if (viewModel != null) {
            viewModelHeader = viewModel.getIpVisibility();
          }
          updateLiveDataRegistration(4, viewModelHeader);

          viewModelHeaderVisibility = ViewDataBinding.safeUnbox(viewModelHeader != null ? viewModelHeader.getValue() : null);
    }
    if ((dirtyFlags & 0xc020L) != 0L) {

          if (viewModel != null) {
            viewModelMessage = viewModel.getPremiumText();
          }
          updateLiveDataRegistration(5, viewModelMessage);

          if (viewModelMessage != null) {
            viewModelMessageValue = viewModelMessage.getValue();
          }
    }
    if ((dirtyFlags & 0xc040L) != 0L) {

          if (viewModel != null) {
            viewModelProgressValue = viewModel.getPremiumVisibility();
          }
          updateLiveDataRegistration(6, viewModelProgressValue);

          viewModelMessageVisibility = ViewDataBinding.safeUnbox(viewModelProgressValue != null ? viewModelProgressValue.getValue() : null);
    }
    if ((dirtyFlags & 0xc080L) != 0L) {

          if (viewModel != null) {
            viewModelBadge = viewModel.getDeathVisibility();
          }
          updateLiveDataRegistration(7, viewModelBadge);

          viewModelBadgeVisibility = ViewDataBinding.safeUnbox(viewModelBadge != null ? viewModelBadge.getValue() : null);
    }
    if ((dirtyFlags & 0xc100L) != 0L) {

          if (viewModel != null) {
            viewModelCount = viewModel.getDescriptionVisibility();
          }
          updateLiveDataRegistration(8, viewModelCount);

          viewModelCountInt = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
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
            viewModelVersion = viewModel.getIpTitle();
          }
          updateLiveDataRegistration(10, viewModelVersion);

          if (viewModelVersion != null) {
            viewModelVersionValue = viewModelVersion.getValue();
          }
    }
    if ((dirtyFlags & 0xc800L) != 0L) {

          if (viewModel != null) {
            viewModelLabel = viewModel.getDescription();
          }
          updateLiveDataRegistration(11, viewModelLabel);

          if (viewModelLabel != null) {
            viewModelLabelValue = viewModelLabel.getValue();
          }
    }
    // 0x1000 | 0xc000 = 0xd000, so this mask looks different from the others but follows the same
    // rule.
    if ((dirtyFlags & 0xd000L) != 0L) {

          if (viewModel != null) {
            viewModelSubtitle = viewModel.getIpDetails();
          }
          updateLiveDataRegistration(12, viewModelSubtitle);

          if (viewModelSubtitle != null) {
            viewModelSubtitleValue = viewModelSubtitle.getValue();
          }
    }
    // Likewise, 0x2000 | 0xc000 = 0xe000.
    if ((dirtyFlags & 0xe000L) != 0L) {

          if (viewModel != null) {
            viewModelSummary = viewModel.getTpdAmount();
          }
          updateLiveDataRegistration(13, viewModelSummary);

          if (viewModelSummary != null) {
            viewModelSummaryValue = viewModelSummary.getValue();
          }
    }
    // View updates run only after every value has been read. Each update repeats the mask of the
    // block that produced its value, so a view is set only when that value was recomputed.
    // warningText takes its visibility from getDescriptionVisibility (flag 8).
    if ((dirtyFlags & 0xc100L) != 0L) {

      this.warningText.setVisibility(viewModelCountInt);
    }
    if ((dirtyFlags & 0xc800L) != 0L) {

      TextBindingAdapters.setText(this.profileNameText, viewModelLabelValue);
    }
    if ((dirtyFlags & 0xc001L) != 0L) {

      TextBindingAdapters.setText(this.nameText, viewModelNameValue);
    }
    // A single flag (getIpVisibility) drives both header views, so they always share one
    // visibility.
    if ((dirtyFlags & 0xc010L) != 0L) {

      this.headerText.setVisibility(viewModelHeaderVisibility);
      this.headerTitleText.setVisibility(viewModelHeaderVisibility);
    }
    if ((dirtyFlags & 0xd000L) != 0L) {

      TextBindingAdapters.setText(this.subtitleText, viewModelSubtitleValue);
    }
    if ((dirtyFlags & 0xc020L) != 0L) {

      TextBindingAdapters.setText(this.messageText, viewModelMessageValue);
    }
    // messageText takes its text from flag 5 and its visibility from flag 6. Either one can change
    // without touching the other.
    if ((dirtyFlags & 0xc040L) != 0L) {

      this.messageText.setVisibility(viewModelMessageVisibility);
    }
    if ((dirtyFlags & 0xc080L) != 0L) {

      this.badgeText.setVisibility(viewModelBadgeVisibility);
    }
    if ((dirtyFlags & 0xc200L) != 0L) {

      TextBindingAdapters.setText(this.deathAmountText, viewModelDeathAmountValue);
    }
    if ((dirtyFlags & 0xc008L) != 0L) {

      this.statusText.setVisibility(viewModelStatusVisibility);
    }
    if ((dirtyFlags & 0xe000L) != 0L) {

      TextBindingAdapters.setText(this.summaryText, viewModelSummaryValue);
    }
    if ((dirtyFlags & 0xc004L) != 0L) {

      this.insuranceCard.setVisibility(viewModelInsuranceCardVisibility);
    }
    if ((dirtyFlags & 0xc400L) != 0L) {

      TextBindingAdapters.setText(this.versionText, viewModelVersionValue);
    }
    if ((dirtyFlags & 0xc002L) != 0L) {

      this.loadingProgress.setVisibility(viewModelLoadingVisibility);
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
    if (BR.viewModel == variableId) {
      setViewModel((InsuranceViewModel) variable);
      return true;
    }
    return false;
  }
}
