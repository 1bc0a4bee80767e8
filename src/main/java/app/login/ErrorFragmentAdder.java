/*
 * A one-argument Kotlin function object. When run with a FragmentTransaction, it replaces whatever
 * sits in errorContainer with the single DataErrorFragment given at construction. invoke casts its
 * untyped argument, so anything other than a FragmentTransaction fails with ClassCastException,
 * and it returns Unit.
 */
package app.login;

import androidx.fragment.app.FragmentTransaction;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.DataErrorFragment;

/**
 * Transaction body for showErrorDialog, holding the DataErrorFragment for errorContainer.
 * FragmentTransactionHelper.transaction supplies the transaction when it is invoked.
 */
final class ErrorFragmentAdder extends Lambda implements Function1 {
    final DataErrorFragment dataErrorFragment;

    public final void addFragment(FragmentTransaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        // replace removes every fragment already in errorContainer before adding this one, so
        // showing a second error swaps out the first instead of stacking both.
        transaction.replace(R.id.errorContainer, this.dataErrorFragment);
    }

    @Override
    public Object invoke(Object transaction) {
        this.addFragment(((FragmentTransaction)transaction));
        return Unit.INSTANCE;
    }

    ErrorFragmentAdder(DataErrorFragment dataErrorFragment) {
        // Arity 1 matches invoke taking exactly one argument.
        super(1);
        this.dataErrorFragment = dataErrorFragment;
    }
}
