/*
 * Connects the dashboard layout to an account view model, showing the member name, member ID,
 * product and progress-bar visibility from four LiveData values. mapBindings fills a 21-slot view
 * array: ids listed in sViewsWithIds land in slots 8 to 20, and slots 0 to 7 hold the root and the
 * views the layout binds to. Each change sets a bit in mDirtyFlags and requests a rebind. These
 * changes are setViewModel, one of the four observed LiveData values, or invalidateAll.
 * executeBindings later takes and clears those bits, re-fetches only the LiveData whose bits are
 * set, re-registers observers and writes the matching views.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.account.ui.AccountViewModel;
import adapters.TextBindingAdapters;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class DashboardBindingImpl extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 7 are absent, so mapBindings
     * must locate those views without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.get_bal_quote, 8);
        sViewsWithIds.put(R.id.download_statements, 9);
        sViewsWithIds.put(R.id.check_beneficiaries, 10);
        sViewsWithIds.put(R.id.centrelink_dva_schedeule, 11);
        sViewsWithIds.put(R.id.consolidate_super, 12);
        sViewsWithIds.put(R.id.notify_employer, 13);
        sViewsWithIds.put(R.id.profile_icon_container, 14);
        sViewsWithIds.put(R.id.profile_icon, 15);
        sViewsWithIds.put(R.id.main_content, 16);
        sViewsWithIds.put(R.id.header_container, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.member_details_container, 19);
        sViewsWithIds.put(R.id.errorContainer, 20);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Root layout and first inner layout, kept here because the base class has no fields for them.
     */
    private final LinearLayout mboundView1;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public DashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array, one slot per index 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local LiveData slots, 0 to 3, matching the cases in onFieldChange
        // and the updateLiveDataRegistration calls. The casts follow the base constructor's
        // parameter order, not slot order; for example, slot 11 comes first.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[20]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.app.com.cbus.custom.textview.EffraBoldTextView) bindings[2]
            , (android.app.com.cbus.custom.textview.EffraRegularTextView) bindings[3]
            , (android.app.com.cbus.custom.textview.EffraRegularTextView) bindings[4]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags on the views found without an id entry are reset to null once they have been looked
        // up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.progressBar.setTag(null);
        this.actionsContainer.setTag(null);
        this.bottomContainer.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first bind, which runs every branch of executeBindings because 0x20 is
        // inside every mask tested there.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // invalidate bit, which every mask still catches.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, from the constructor until executeBindings has cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        // Stores the model before raising its bit, so the next executeBindings reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 falls inside all four LiveData masks (0x31, 0x32, 0x34, 0x38), so a new
            // model makes every LiveData be fetched again from it.
            mDirtyFlags |= 0x10L;
        }
        // binding id of the view model variable
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration: 0 visibility,
        // 1 member ID, 2 product, 3 name. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onMemberIdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onMemberProductChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onMemberNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> viewModelVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the LiveData value itself; returning true tells the base
            // class a rebind is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMemberIdChanged(androidx.lifecycle.MutableLiveData<String> memberIdData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMemberProductChanged(androidx.lifecycle.MutableLiveData<String> memberProductData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMemberNameChanged(androidx.lifecycle.MutableLiveData<String> memberNameData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive while views are
        // being written set new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelVisibility = null;
        LiveData<String> memberIdData = null;
        int progressVisibility = 0;
        java.lang.String viewModelMemberId = null;
        LiveData<String> memberNameData = null;
        java.lang.String viewModelMemberProduct = null;
        java.lang.String viewModelMemberName = null;
        LiveData<String> memberProductData = null;
        AccountViewModel viewModel = mViewModel;

        // 0x3f is the union of all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: if only the member name changed, the flags are 0x8, so this test gives 0x8
            // & 0x31 = 0 and the visibility LiveData is left alone, while the 0x38 branch below
            // runs.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getProgressVisibility();
                }
                // Re-registering slot 0 with the current LiveData moves observation to the new
                // instance; a null model passes null.
                updateLiveDataRegistration(0, viewModelVisibility);

                // safeUnbox turns a missing or null value into 0, which is View.VISIBLE, so the
                // progress bar shows whenever there is no model or no value.
                progressVisibility = ViewDataBinding.safeUnbox(
                        viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    memberIdData = viewModel.getMemberId();
                }
                updateLiveDataRegistration(1, memberIdData);

                if (memberIdData != null) {
                    viewModelMemberId = memberIdData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    memberProductData = viewModel.getMemberProduct();
                }
                updateLiveDataRegistration(2, memberProductData);

                if (memberProductData != null) {
                    viewModelMemberProduct = memberProductData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    memberNameData = viewModel.getMemberName();
                }
                updateLiveDataRegistration(3, memberNameData);

                if (memberNameData != null) {
                    viewModelMemberName = memberNameData.getValue();
                }
            }
        }
        // View updates reuse the same masks as the fetches, so a view is written only when its
        // value was just read; with no model the texts receive null.
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapters.setText(this.titleText, viewModelMemberName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextBindingAdapters.setText(this.subtitleText, viewModelMemberId);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapters.setText(this.detailText, viewModelMemberProduct);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    /**
     * Only the viewModel variable is recognised; a value of another type for that id fails with a
     * ClassCastException, and any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}
