/*
 * A one-argument Kotlin function object that queues removal of one fragment, fixed at
 * construction, on the FragmentTransaction it is invoked with. invoke casts its untyped argument
 * to FragmentTransaction and returns Unit.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Transaction body built by the error retry with the fragment found in errorContainer.
 * FragmentTransactionHelper.transaction supplies the transaction.
 */
final class FragmentRemover extends Lambda implements Function1 {
    final Fragment fragment;

    public final void removeFragment(FragmentTransaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        // This only records the removal; the transaction is committed by whoever built it, not
        // here.
        transaction.remove(this.fragment);
    }

    @Override
    public Object invoke(Object transaction) {
        this.removeFragment(((FragmentTransaction)transaction));
        return Unit.INSTANCE;
    }

    FragmentRemover(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
