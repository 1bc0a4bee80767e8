/*
 * Keeps a transactions screen in step with a TransactionsViewModel through two LiveData values. A
 * change reaches onFieldChange, whose handler sets a dirty bit and returns true. executeBindings
 * then takes and clears the bits under the lock, re-reads and re-registers the affected LiveData,
 * and writes balanceText or loadingBar. balanceText, loadingBar and the viewModel field are
 * inherited from HomeScreenBinding.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import app.transactions.TransactionsViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

/**
 * Binds two LiveData of TransactionsViewModel to balanceText and loadingBar. Bits: 0x1 field 0,
 * 0x2 field 1, 0x4 new view model, 0x8 full rebind. 0xf covers all of them.
 */
public class TransactionsBinding extends HomeScreenBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.profile_icon_container, 3);
        viewIdMap.put(R.id.profile_icon, 4);
        viewIdMap.put(R.id.main_content, 5);
        viewIdMap.put(R.id.header_container, 6);
        viewIdMap.put(R.id.transactions_header, 7);
        viewIdMap.put(R.id.divider, 8);
        viewIdMap.put(R.id.current_balance, 9);
        viewIdMap.put(R.id.disclaimer, 10);
        viewIdMap.put(R.id.amountContainer, 11);
        viewIdMap.put(R.id.listHeaderContainer, 12);
        viewIdMap.put(R.id.listHeaderTv, 13);
        viewIdMap.put(R.id.filterBtn, 14);
        viewIdMap.put(R.id.filterViewsContainer, 15);
        viewIdMap.put(R.id.transactionsList, 16);
        viewIdMap.put(R.id.showMoreContainer, 17);
        viewIdMap.put(R.id.showMoreText, 18);
        viewIdMap.put(R.id.noTransactionsContainer, 19);
        viewIdMap.put(R.id.errorContainer, 20);
    }

    /**
     * The root FrameLayout, taken from index 0; it is kept only to clear its tag.
     */
    @NonNull private final FrameLayout mainContainer;
    private  long dirtyFlags = -1;
    /**
     * The count of 21 must exceed the highest index in viewIdMap, which is 20.
     */
    public  TransactionsBinding(DataBindingComponent bindingComponent, View view){
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, includes, viewIdMap));
    }
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<String> viewModelBalance, int fieldId) {
        // Only fieldId 0 marks the value as changed; any other id returns false and leaves the
        // flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.lifecycle.MutableLiveData<Integer> viewModelProgressVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    @Override
    public void setViewModel(@Nullable TransactionsViewModel viewModel) {
        // 0x4 is in both masks, so a new model re-fetches both LiveData. With a null model both
        // observers are dropped, balanceText gets null and loadingBar gets visibility 0.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x8 alone reaches both masks.
            dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a bit set during the pass waits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelBalanceValue = null;
        int progressVisibility = 0;
        java.lang.Integer viewModelProgressVisibilityValue = null;

        TransactionsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8, so progress visibility is read on its own change, a new
            // model or a full rebind. Example: if only the balance changed, the flags are 0x2.
            // Then 0x2 & 0xd is 0 and this block is skipped, while 0x2 & 0xe is 0x2 and the
            // balance block runs.
            if ((dirtyFlags & 0xdL) != 0) {

                androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressVisibility = null;
                if (viewModel != null) {
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                }
                // Field 0 holds getProgressVisibility.
                updateLiveDataRegistration(0, viewModelProgressVisibility);


                if (viewModelProgressVisibility != null) {
                    viewModelProgressVisibilityValue = viewModelProgressVisibility.getValue();
                }

                // A null Integer becomes 0, which equals View.VISIBLE, so the bar shows until a
                // value is posted.
                progressVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityValue);
            }
            // 0xe is 0x2, 0x4 and 0x8, the balance counterpart of 0xd.
            if ((dirtyFlags & 0xeL) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelBalance = null;
                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                }
                // Slot 1 must match case 1 in onFieldChange; null drops the observer.
                updateLiveDataRegistration(1, viewModelBalance);


                if (viewModelBalance != null) {
                    viewModelBalanceValue = viewModelBalance.getValue();
                }
            }
        }
        // Writes reuse the read masks, so a view is set only when its value was just read.
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapters.setText(this.balanceText, viewModelBalanceValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.loadingBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 is progress and 1 is
        // balance. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) observable, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
        }
        return false;
    }

    private TransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots cover slots 0 and 1. The casts must follow the parameter order of
        // HomeScreenBinding's constructor.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[11]
                , (EffraRegularTextView) bindings[9]
                , (EffraBoldTextView) bindings[1]
                , (EffraRegularTextView) bindings[10]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[20]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[12]
                , (EffraBoldTextView) bindings[13]
                , (ScrollView) bindings[5]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (ProgressBar) bindings[2]
                , (FrameLayout) bindings[17]
                , (EffraBoldTextView) bindings[18]
                , (EffraBoldTextView) bindings[7]
                , (RecyclerView) bindings[16]
        );
        this.balanceText.setTag(null);
        this.mainContainer = (android.widget.FrameLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x8, so both views get their initial values.
        invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel; a value of another type fails the cast, and other ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((TransactionsViewModel) variable);
            return true;
        }
        return false;
    }
}
