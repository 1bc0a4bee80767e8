/*
 * Binds an AccountViewModel to the balance history screen, copying four LiveData strings into text
 * views and three LiveData integers into view visibilities. One bit mask, mDirtyFlags, tracks what
 * changed: each observed LiveData slot owns a low bit, a new view model owns 128 and a full
 * invalidation owns 256. Change handlers and setViewModel set bits and request a rebind.
 * executeBindings later takes and clears the mask under the binding's lock, re-reads and
 * re-registers only the values whose bits are set, and updates only their views.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.BarChart;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import app.account.viewmodel.AccountViewModel;
import adapters.TextBindingAdapters;

public class BalanceHistoryBinding extends ChartScreenBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expressions to binding array slots 8 to 18; slots 0 to
     * 7 are the bound views, which mapBindings finds by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootContainer;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the mask with 256.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header_container, 8);
        sViewsWithIds.put(R.id.balance_overview, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.current_balance, 11);
        sViewsWithIds.put(R.id.disclaimer, 12);
        sViewsWithIds.put(R.id.amountContainer, 13);
        sViewsWithIds.put(R.id.contribution_card_header_label, 14);
        sViewsWithIds.put(R.id.balance_history_card, 15);
        sViewsWithIds.put(R.id.balance_history_label, 16);
        sViewsWithIds.put(R.id.balance_history_note, 17);
        sViewsWithIds.put(R.id.chart, 18);
    }

    public BalanceHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, slots 0 to 18, which covers every id-mapped index
        // above plus the eight tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private BalanceHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 reserves observer slots 0 to 6, one per LiveData registered
        // in executeBindings. Array entries are passed in the order the superclass constructor
        // expects, which is not index order.
        super(bindingComponent, root, 7, (LinearLayout) bindings[13], (CardView) bindings[15], (EffraRegularTextView) bindings[16], (EffraRegularTextView) bindings[17], (EffraBoldTextView) bindings[9], (BarChart) bindings[18], (EffraBoldTextView) bindings[14], (EffraRegularTextView) bindings[3], (EffraBoldTextView) bindings[1], (EffraRegularTextView) bindings[11], (EffraRegularTextView) bindings[4], (EffraRegularTextView) bindings[12], (LinearLayout) bindings[10], (EffraBoldTextView) bindings[5], (RelativeLayout) bindings[8], (EffraBoldTextView) bindings[6], (CardView) bindings[2], (ProgressBar) bindings[7]);
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay on the views.
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        this.balanceText.setTag(null);
        this.footerTitleText.setTag(null);
        this.footerCard.setTag(null);
        // bindings[0] is the layout's root FrameLayout, held in this class's own field.
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the mask to 256 and schedules a rebind, so the first executeBindings reads every
        // value.
        invalidateAll();
    }

    /**
     * LiveData observers report changes with field id 0; any other id returns false so no rebind
     * follows. For 0 it marks bit 16 for slot 4 and returns true, which makes ViewDataBinding
     * schedule executeBindings.
     */
    private boolean onChangeContributionVisibility(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Same pattern for slot 0, marking bit 1.
     */
    private boolean onChangeTotalBalance(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same pattern for slot 5, marking bit 32.
     */
    private boolean onChangeNextPaymentVisibility(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeTradingName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeNextPaymentText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same pattern for slot 6, marking bit 64.
     */
    private boolean onChangeAmountText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeProgressVisibility(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setViewModel(AccountViewModel accountViewModel) {
        // Bit 128 is part of every per-value mask in executeBindings, so switching view models
        // re-reads all seven values and moves each observer slot onto the new view model's
        // LiveData.
        this.viewModel = accountViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Notifies observers of property BR.viewModel on this binding before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes before the next
        // pass collapse into one.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 256, but every mask in
            // executeBindings includes 256, so no view is skipped.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the mask under the same lock the change handlers use means a change
        // arriving mid-binding sets a fresh bit for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // May be null: each getter call below is guarded, the slot registration is then updated
        // with null, and values fall back to null text or visibility 0.
        AccountViewModel accountViewModel = this.viewModel;
        String totalBalance;
        int progressVisibility;
        int contributionVisibility;
        String tradingName;
        String nextPaymentText;
        String amountTextValue;
        int nextPaymentVisibility;
        // Each live data is only read and observed when its dirty bit or the view model bit is set
        if ((511 & dirtyFlags) != 0) {
            // 385 is 256 + 128 + 1: invalidation, a new view model or a slot 0 change. Example:
            // only tradingName changes, so the mask is 2; the outer test passes, only the 386
            // branch reads a value, and below only subtitleText is updated.
            if ((385 & dirtyFlags) != 0) {
                LiveData totalBalanceData = accountViewModel != null ? accountViewModel.getTotalBalance() : null;
                // Registering slot 0 with this LiveData replaces whatever that slot observed
                // before, so later changes arrive through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, totalBalanceData);
                totalBalance = totalBalanceData != null ? (String) totalBalanceData.getValue() : null;
            } else {
                totalBalance = null;
            }
            if ((386 & dirtyFlags) != 0) {
                LiveData tradingNameData = accountViewModel != null ? accountViewModel.getTradingName() : null;
                updateLiveDataRegistration(1, tradingNameData);
                tradingName = tradingNameData != null ? (String) tradingNameData.getValue() : null;
            } else {
                tradingName = null;
            }
            if ((388 & dirtyFlags) != 0) {
                LiveData nextPaymentTextData = accountViewModel != null ? accountViewModel.getNextPaymentText() : null;
                updateLiveDataRegistration(2, nextPaymentTextData);
                nextPaymentText = nextPaymentTextData != null ? (String) nextPaymentTextData.getValue() : null;
            } else {
                nextPaymentText = null;
            }
            if ((392 & dirtyFlags) != 0) {
                LiveData progressVisibilityData = accountViewModel != null ? accountViewModel.getProgressVisibility() : null;
                updateLiveDataRegistration(3, progressVisibilityData);
                // safeUnbox turns a null Integer into 0, which setVisibility treats as
                // View.VISIBLE.
                progressVisibility = ViewDataBinding.safeUnbox(progressVisibilityData != null ? (Integer) progressVisibilityData.getValue() : null);
            } else {
                progressVisibility = 0;
            }
            if ((400 & dirtyFlags) != 0) {
                LiveData contributionVisibilityData = accountViewModel != null ? accountViewModel.getContributionVisibility() : null;
                updateLiveDataRegistration(4, contributionVisibilityData);
                contributionVisibility = ViewDataBinding.safeUnbox(contributionVisibilityData != null ? (Integer) contributionVisibilityData.getValue() : null);
            } else {
                contributionVisibility = 0;
            }
            if ((416 & dirtyFlags) != 0) {
                LiveData nextPaymentVisibilityData = accountViewModel != null ? accountViewModel.getNextPaymentVisibility() : null;
                updateLiveDataRegistration(5, nextPaymentVisibilityData);
                nextPaymentVisibility = ViewDataBinding.safeUnbox(nextPaymentVisibilityData != null ? (Integer) nextPaymentVisibilityData.getValue() : null);
            } else {
                nextPaymentVisibility = 0;
            }
            if ((448 & dirtyFlags) != 0) {
                LiveData amountTextData = accountViewModel != null ? accountViewModel.getAmountText() : null;
                updateLiveDataRegistration(6, amountTextData);
                amountTextValue = amountTextData != null ? (String) amountTextData.getValue() : null;
            } else {
                amountTextValue = null;
            }
        } else {
            // Nothing relevant is dirty here; these defaults only satisfy definite assignment,
            // since every view update below is guarded by masks that also fail.
            nextPaymentText = null;
            totalBalance = null;
            amountTextValue = null;
            nextPaymentVisibility = 0;
            tradingName = null;
            progressVisibility = 0;
            contributionVisibility = 0;
        }
        // Each view update uses the same mask as the read of its value, so a view is touched only
        // when its value was just read.
        if ((dirtyFlags & 386) != 0) {
            TextBindingAdapters.setText(this.subtitleText, tradingName);
        }
        if ((dirtyFlags & 385) != 0) {
            TextBindingAdapters.setText(this.amountText, totalBalance);
        }
        if ((dirtyFlags & 388) != 0) {
            TextBindingAdapters.setText(this.labelText, nextPaymentText);
        }
        if ((dirtyFlags & 416) != 0) {
            // Raw ints from the view model go straight to setVisibility; balanceText follows
            // nextPaymentVisibility.
            this.balanceText.setVisibility(nextPaymentVisibility);
        }
        if ((dirtyFlags & 448) != 0) {
            TextBindingAdapters.setText(this.footerTitleText, amountTextValue);
        }
        if ((dirtyFlags & 400) != 0) {
            // footerCard follows contributionVisibility.
            this.footerCard.setVisibility(contributionVisibility);
        }
        if ((dirtyFlags & 392) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any change
            // handler, setViewModel or invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n, from slot 0 to bit 1 through slot 6 to bit 64.
        switch (localFieldId) {
            case 0:
                return onChangeTotalBalance((MutableLiveData) object, fieldId);
            case 1:
                return onChangeTradingName((MutableLiveData) object, fieldId);
            case 2:
                return onChangeNextPaymentText((MutableLiveData) object, fieldId);
            case 3:
                return onChangeProgressVisibility((MutableLiveData) object, fieldId);
            case 4:
                return onChangeContributionVisibility((MutableLiveData) object, fieldId);
            case 5:
                return onChangeNextPaymentVisibility((MutableLiveData) object, fieldId);
            case 6:
                return onChangeAmountText((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR.viewModel is accepted, and the cast throws ClassCastException if the value is not an
     * AccountViewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}
