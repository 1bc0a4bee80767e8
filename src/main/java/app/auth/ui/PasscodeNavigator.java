package app.auth.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionHelper;

import java.util.Objects;

import kotlin.Unit;

/**
 * Navigates through the passcode setup flow.
 *
 * @param containerId    The ID of the container view to perform fragment transitions in.
 * @param fragmentManager The fragment manager to perform fragment transitions with.
 * @param isFirstSetup   `true` if this is the initial passcode setup, `false` otherwise.
 */
public class PasscodeNavigator {
    /**
     * Fragments are found again by tag, always their simple class name. submitPasscode and
     * showPasscodeError look up the setup fragment by the tag navigateToSetup gave it, so these
     * tags must stay in step.
     */
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final boolean isFirstSetup;


    public PasscodeNavigator(int containerId, FragmentManager fragmentManager, boolean isFirstSetup) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.isFirstSetup = isFirstSetup;

    }

    /**
     * Hides the setup screen and shows the confirmation screen for the passcode.
     *
     * @param passcode The passcode to confirm.
     */
    public final void submitPasscode(String passcode) {
        FragmentTransactionHelper.transaction(fragmentManager, receiver -> {
            Fragment fragment = fragmentManager.findFragmentByTag(PasscodeSetupFragment.class.getSimpleName());
            // Throws NullPointerException when no fragment holds the setup tag, for example if
            // navigateToSetup never ran on this manager.
            Objects.requireNonNull(fragment);
            receiver.hide(fragment);
            // The confirm screen gets the entered passcode, this navigator and the same
            // isFirstSetup flag as the setup screen.
            receiver.add(PasscodeNavigator.getContainerId(this), PasscodeFragment.FACTORY.newInstance(PasscodeNavigator.isFirstSetup(this), passcode, this), PasscodeFragment.class.getSimpleName());
            receiver.addToBackStack(PasscodeFragment.class.getSimpleName());
            return Unit.INSTANCE;
        });
    }

    /**
     * Shows the "Passcode does not match" error message.
     */
    public final void showPasscodeError() {
        fragmentManager.popBackStack();
        FragmentTransactionHelper.transaction(fragmentManager, receiver -> {
            Fragment fragment = fragmentManager.findFragmentByTag(PasscodeSetupFragment.class.getSimpleName());
            Objects.requireNonNull(fragment);
            // Reusing the Bundle from getArguments() keeps the is_first_setup flag next to the new
            // error flag. A fresh Bundle is made only when getArguments() returns null.
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // PasscodeSetupFragment.onHiddenChanged checks this "error" key before it shows the mismatch text.
            args.putBoolean("error", true);
            fragment.setArguments(args);
            receiver.show(fragment);
            return Unit.INSTANCE;
        });
    }

    /**
     * Navigates to the passcode setup screen.
     */
    public final void navigateToSetup() {
        FragmentTransactionHelper.transaction(fragmentManager, receiver -> {
            receiver.replace(PasscodeNavigator.getContainerId(this), PasscodeSetupFragment.companion.newInstance(PasscodeNavigator.isFirstSetup(this), this), PasscodeSetupFragment.class.getSimpleName());
            receiver.addToBackStack(PasscodeSetupFragment.class.getSimpleName());
            return Unit.INSTANCE;
        });
    }

    /**
     * Calls {@link #navigateToSuccess(boolean)}, using {@code false} when bit 0 of {@code mask} is set.
     */
    public static void navigateToSuccessDefault(
            PasscodeNavigator navigator,
            boolean isSignIn,
            int mask,
            Object handler) {
        // Only a null handler is accepted; any other value throws UnsupportedOperationException.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToSuccess");
        } else {
            // Bit 0 set means isSignIn was not supplied, so it falls back to false.
            if ((mask & 1) != 0) {
                isSignIn = false;
            }
            navigator.navigateToSuccess(isSignIn);
        }
    }

    public void navigateToSuccess(boolean isSignIn) {
        int backStackCount = fragmentManager.getBackStackEntryCount();
        // popBackStack is called once per index from start up to backStackCount. With a count of
        // 3, that is 3 calls, or 2 when isSignIn is true. A count of 0 gives none.
        int start = isSignIn ? 1 : 0;
        for(int i = start; i < backStackCount; i++) fragmentManager.popBackStack();
        FragmentTransactionHelper.transaction(fragmentManager, receiver -> {
            receiver.replace(PasscodeNavigator.getContainerId(this), new AllDoneFragment());
            // Unlike the other transitions, addToBackStack gets null here rather than a class-name tag.
            receiver.addToBackStack(null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Static accessors used by the lambdas above to reach the fields.
     */
    public static final int getContainerId(PasscodeNavigator navigator) {
        return navigator.containerId;
    }

    public static final FragmentManager getFragmentManager(PasscodeNavigator navigator) {
        return navigator.fragmentManager;
    }

    public static final boolean isFirstSetup(PasscodeNavigator navigator) {
        return navigator.isFirstSetup;
    }
}
