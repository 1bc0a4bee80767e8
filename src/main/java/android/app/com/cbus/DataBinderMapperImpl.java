/*
 * Maps this module's layouts to their data-binding classes. A layout resource id is first turned
 * into an internal number from 1 to 22 through layoutIds. getDataBinder then switches on that
 * number, checks the root view's tag against the expected "layout/<name>_0" string and constructs
 * the matching binding. getLayoutId goes the other way, from a tag to a resource id, and
 * convertBrIdToString names binding variable ids. collectDependencies returns the base adapters
 * library mapper as the single dependency.
 */
package android.app.com.cbus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AccountsBinding;
import binding.ActivityHomeBindingImpl;
import binding.ActivityLoginBindingImpl;
import app.ui.binding.BalanceHistoryBinding;
import app.ui.binding.DashboardBindingImpl;
import app.ui.binding.ErrorBindingImpl;
import app.ui.binding.LoginButtonBinding;
import binding.LoginPasscodeBindingImpl;
import binding.LoginPasswordBindingImpl;
import app.ui.binding.LoginScreenBinding;
import binding.LoginUsernameBindingImpl;
import app.ui.binding.MemberSelectionBindingImpl;
import app.ui.binding.PasscodeBindingImpl;
import app.ui.binding.PasscodeEntryBindingImpl;
import app.ui.binding.PasscodeHeadingBindingImpl;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.ProgressButtonBindingImpl;
import app.ui.binding.SalaryBreakdownBindingImpl;
import app.ui.binding.ScrollBindingImpl;
import binding.SplashBindingImpl;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TransactionsBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource id to internal index. SparseIntArray.get returns 0 for an absent key, so 0 means an
     * unknown layout and the real indices start at 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Indices follow the alphabetical order of the layout names, and each value must match a
        // case number in getDataBinder.
        layoutIds.put(R.layout.activity_home, 1);
        layoutIds.put(R.layout.activity_login, 2);
        layoutIds.put(R.layout.activity_splash, 3);
        layoutIds.put(R.layout.fragment_account_choice, 4);
        layoutIds.put(R.layout.fragment_after_tax, 5);
        layoutIds.put(R.layout.fragment_balance_overview, 6);
        layoutIds.put(R.layout.fragment_before_tax, 7);
        layoutIds.put(R.layout.fragment_change_passcode, 8);
        layoutIds.put(R.layout.fragment_choose_account, 9);
        layoutIds.put(R.layout.fragment_home, 10);
        layoutIds.put(R.layout.fragment_insurance, 11);
        layoutIds.put(R.layout.fragment_investments, 12);
        layoutIds.put(R.layout.fragment_login_fingerprint, 13);
        layoutIds.put(R.layout.fragment_login_passcode, 14);
        layoutIds.put(R.layout.fragment_login_password, 15);
        layoutIds.put(R.layout.fragment_login_username, 16);
        layoutIds.put(R.layout.fragment_more, 17);
        layoutIds.put(R.layout.fragment_passcode_confirm, 18);
        layoutIds.put(R.layout.fragment_passcode_setup, 19);
        layoutIds.put(R.layout.fragment_reset_password, 20);
        layoutIds.put(R.layout.fragment_sis, 21);
        layoutIds.put(R.layout.fragment_transactions, 22);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1, since exactly one dependency mapper is added.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_more gives 17. An id from another module gives 0 and the
        // method returns null.
        int internalId = layoutIds.get(layoutId);
        if (internalId > 0) {
            // A known layout whose root has no tag fails with a RuntimeException instead of
            // returning null.
            Object tag = view.getTag();
            if (tag != null) {
                // The pairing comes from the case, not from the names: fragment_more builds
                // DashboardBindingImpl and fragment_sis builds LoginButtonBinding. Any non-null
                // tag other than the expected "_0" string throws IllegalArgumentException naming
                // the layout.
                switch(internalId) {
                    case 1:
                        if ("layout/activity_home_0".equals(tag)) {
                            return new ActivityHomeBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new SplashBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    case 4:
                        if ("layout/fragment_account_choice_0".equals(tag)) {
                            return new MemberSelectionBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_account_choice is invalid. Received: " + tag);
                    case 5:
                        if ("layout/fragment_after_tax_0".equals(tag)) {
                            return new ProgressButtonBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_after_tax is invalid. Received: " + tag);
                    case 6:
                        if ("layout/fragment_balance_overview_0".equals(tag)) {
                            return new BalanceHistoryBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_balance_overview is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_before_tax_0".equals(tag)) {
                            return new SalaryBreakdownBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_before_tax is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_change_passcode_0".equals(tag)) {
                            return new PasscodeBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_change_passcode is invalid. Received: " + tag);
                    case 9:
                        if ("layout/fragment_choose_account_0".equals(tag)) {
                            return new AccountsBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_choose_account is invalid. Received: " + tag);
                    case 10:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new TabPagerBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 11:
                        if ("layout/fragment_insurance_0".equals(tag)) {
                            return new ProfileBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
                    case 12:
                        if ("layout/fragment_investments_0".equals(tag)) {
                            return new ScrollBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_investments is invalid. Received: " + tag);
                    case 13:
                        if ("layout/fragment_login_fingerprint_0".equals(tag)) {
                            return new ErrorBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login_fingerprint is invalid. Received: " + tag);
                    case 14:
                        if ("layout/fragment_login_passcode_0".equals(tag)) {
                            return new LoginPasscodeBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login_passcode is invalid. Received: " + tag);
                    case 15:
                        if ("layout/fragment_login_password_0".equals(tag)) {
                            return new LoginPasswordBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
                    case 16:
                        if ("layout/fragment_login_username_0".equals(tag)) {
                            return new LoginUsernameBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login_username is invalid. Received: " + tag);
                    case 17:
                        // Example: a fragment_more root tagged "layout/fragment_more_0" reaches
                        // case 17 and gets a DashboardBindingImpl, while a tag such as
                        // "layout/fragment_more_1" throws.
                        if ("layout/fragment_more_0".equals(tag)) {
                            return new DashboardBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                    case 18:
                        if ("layout/fragment_passcode_confirm_0".equals(tag)) {
                            return new PasscodeEntryBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_passcode_confirm is invalid. Received: " + tag);
                    case 19:
                        if ("layout/fragment_passcode_setup_0".equals(tag)) {
                            return new PasscodeHeadingBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_passcode_setup is invalid. Received: " + tag);
                    case 20:
                        if ("layout/fragment_reset_password_0".equals(tag)) {
                            return new LoginScreenBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
                    case 21:
                        if ("layout/fragment_sis_0".equals(tag)) {
                            return new LoginButtonBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_sis is invalid. Received: " + tag);
                    case 22:
                        if ("layout/fragment_transactions_0".equals(tag)) {
                            return new TransactionsBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
                    default:
                        // Reachable only if layoutIds gains a value that has no matching case
                        // here.
                        return null;
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            // An unknown layout returns null rather than throwing, so a root without a tag is only
            // checked for this module's layouts.
            return null;
        }
    }

    /**
     * Multi-root variant: for every input it returns null, after throwing if a known layout's
     * first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array or an unknown layout skips the tag check entirely.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    /**
     * The layout id for a root tag such as "layout/fragment_more_0", or 0 for a tag this module
     * does not know.
     */
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the lookup map.
        if (tag == null) {
            return 0;
        }
        // Missing keys give null, which becomes 0; for example, "layout/fragment_sis_0" gives
        // R.layout.fragment_sis.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The name of a binding variable id (see BR), or null.
     */
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not one of the three registered.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class that the JVM initializes on the first convertBrIdToString call, not when the
     * mapper class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // The ids come from BR, and each name here is the text returned for that id.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.handler, "handler");
        }
    }

    /**
     * Holder class that the JVM initializes on the first getLayoutId call.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds an initial capacity of 22 up to a table of 32 with threshold 24, so all
         * 22 entries fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

        static {
            // Each key must equal the tag string checked in getDataBinder. Adding a layout means
            // updating layoutIds, the switch and this map together.
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/fragment_account_choice_0", R.layout.fragment_account_choice);
            sKeys.put("layout/fragment_after_tax_0", R.layout.fragment_after_tax);
            sKeys.put("layout/fragment_balance_overview_0", R.layout.fragment_balance_overview);
            sKeys.put("layout/fragment_before_tax_0", R.layout.fragment_before_tax);
            sKeys.put("layout/fragment_change_passcode_0", R.layout.fragment_change_passcode);
            sKeys.put("layout/fragment_choose_account_0", R.layout.fragment_choose_account);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_insurance_0", R.layout.fragment_insurance);
            sKeys.put("layout/fragment_investments_0", R.layout.fragment_investments);
            sKeys.put("layout/fragment_login_fingerprint_0", R.layout.fragment_login_fingerprint);
            sKeys.put("layout/fragment_login_passcode_0", R.layout.fragment_login_passcode);
            sKeys.put("layout/fragment_login_password_0", R.layout.fragment_login_password);
            sKeys.put("layout/fragment_login_username_0", R.layout.fragment_login_username);
            sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
            sKeys.put("layout/fragment_passcode_confirm_0", R.layout.fragment_passcode_confirm);
            sKeys.put("layout/fragment_passcode_setup_0", R.layout.fragment_passcode_setup);
            sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
            sKeys.put("layout/fragment_sis_0", R.layout.fragment_sis);
            sKeys.put("layout/fragment_transactions_0", R.layout.fragment_transactions);
        }
    }
}
