/*
 * Shows the change-password web page in the activity's fragment_container when security settings
 * run without a parent fragment. It replaces what the container holds and stacks the change under
 * WebViewFragment's simple name, so Back returns to the settings screen.
 */
package app.passcode;

import androidx.fragment.app.FragmentTransaction;

import app.webauth.WebViewFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChangePasswordTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    /**
     * Holds no state, so this one instance serves every tap.
     */
    public static final ChangePasswordTransaction INSTANCE = new ChangePasswordTransaction();

    ChangePasswordTransaction() {
        super(1);
    }

    @Override
    public Unit invoke(FragmentTransaction transaction) {
        apply(transaction);
        return Unit.INSTANCE;
    }

    public final void apply(FragmentTransaction transaction) {
        transaction.replace(R.id.fragment_container, WebViewFragment.Companion.newInstance("https://www.memberfund.example/portals/member-account/profile/change-password.mobile", true), WebViewFragment.class.getSimpleName());
        transaction.addToBackStack(WebViewFragment.class.getSimpleName());
    }
}
