/*
 * Shows the passcode prompt screen: the setup button starts the passcode setup flow, and the skip
 * button asks for confirmation before going straight to the finished screen. Both buttons act
 * through the PasscodeNavigator in navigator, which Companion.newInstance sets, so it must be set
 * before either button is tapped. The view cache map is created in the constructor and emptied
 * each time the view is destroyed.
 */
package app.auth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.MessageDialogFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public final class PasscodePromptFragment extends Fragment {
    public static final Companion companion = new Companion();
    public PasscodeNavigator navigator;
    public Map<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_passcode_setup_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PasscodePromptFragment fragment = this;
        // The null check lets the layout leave out either button; a missing one simply gets no
        // listener.
        Button setupButton = (Button) view.findViewById(R.id.setup);
        if (setupButton != null) {
            setupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSetupClicked(fragment, view);
                }
            });
        }

        Button skipButton = (Button) view.findViewById(R.id.skip);
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSkipClicked(fragment, view);
                }
            });
        }

        super.onViewCreated(view, savedInstanceState);
    }


    public final PasscodeNavigator getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(PasscodeNavigator navigator) {
        this.navigator = navigator;
    }

    private static void onSetupClicked(PasscodePromptFragment fragment, View view) {
        fragment.getNavigator().navigateToSetup();
    }

    private static void onSkipClicked(PasscodePromptFragment fragment, View view) {
        // Confirming the dialog calls navigateToSuccess(true), which keeps the first back stack
        // entry, pops the rest, and then replaces the container with AllDoneFragment.
        DialogFragment dialog = MessageDialogFragment.factory.create(null, fragment.getString(R.string.skip_auth_message), () -> {
            fragment.getNavigator().navigateToSuccess(true);
            return Unit.INSTANCE;
        });
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException when getActivity() returns null, because the dialog needs its
        // getSupportFragmentManager() to be shown.
        Objects.requireNonNull(activity);
        dialog.show(activity.getSupportFragmentManager(), MessageDialogFragment.class.getSimpleName());
    }

    /**
     * Called from onDestroyView so the map holds no views from a destroyed layout.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Creates a new instance for the given [navigator].
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Fragments made here get only the navigator and no arguments Bundle.
         */
        public final PasscodePromptFragment newInstance(PasscodeNavigator navigator) {
            PasscodePromptFragment fragment = new PasscodePromptFragment();
            fragment.setNavigator(navigator);
            return fragment;
        }
    }

    public PasscodePromptFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }
}
