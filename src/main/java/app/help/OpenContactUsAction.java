/*
 * Holds a single transaction body that HelpFragment passes to
 * FragmentTransactionHelper.transaction when it has no parent fragment; it puts a fresh contact-us
 * web fragment into the activity's fragment_container.
 */
package app.help;

import androidx.fragment.app.FragmentTransaction;

import app.webauth.WebViewFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;

// Replaces the main fragment container with the contact-us web page.
final class OpenContactUsAction extends Lambda implements Function1 {
    /**
     * The instance holds no state, so it is shared; each run still builds a new WebViewFragment.
     */
    public static final OpenContactUsAction INSTANCE = new OpenContactUsAction();

    OpenContactUsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object transaction) {
        transact((FragmentTransaction) transaction);
        return Unit.INSTANCE;
    }

    public final void transact(FragmentTransaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
        transaction.replace(R.id.fragment_container, WebViewFragment.Companion.newInstance("https://www.memberfund.example/portals/super-account/contact-us.mobile", true));
        // A null entry name means pressing back pops this page and restores the prior screen.
        transaction.addToBackStack(null);
    }
}
