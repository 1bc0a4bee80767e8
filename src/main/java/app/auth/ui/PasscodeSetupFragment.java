/*
 * Collects a four-digit passcode, lighting one indicator child of passcodeContainer per typed
 * character and handing the finished code to PasscodeNavigator.submitPasscode. The arguments
 * Bundle carries state between the navigator and this screen: is_first_setup, set by
 * Companion.newInstance, picks the heading when the view is created, and the error flag, set by
 * the navigator's showPasscodeError, makes onHiddenChanged switch to the mismatch texts. Typing
 * the fourth digit clears the input and the arguments before submitting. The keyboard is raised
 * soon after the view is built and again whenever the root layout is tapped.
 */
package app.auth.ui;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.TextWatcherAdapter;
import app.ui.binding.PasscodeHeadingBinding;
import app.util.KeyboardUtils;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PasscodeSetupFragment extends Fragment {
    public static final Companion companion = new Companion();
    public PasscodeNavigator navigator;
    private PasscodeHeadingBinding binding;
    public Map<Integer, View> viewCache;

    public final PasscodeNavigator getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(PasscodeNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_passcode_setup, container, false);
        this.binding = (PasscodeHeadingBinding) binding;
        // Configure UI based on initial setup
        Bundle arguments = this.getArguments();
        // A missing Bundle counts as false, so the layout's default heading and description stay.
        boolean isFirstSetup = arguments != null && arguments.getBoolean("is_first_setup");
        if (isFirstSetup) {
            this.binding.headingText.setText(R.string.setup_passcode);
            this.binding.descriptionText.setText(R.string.setup_passcode_description);
        }
        // Configure keyboard on tap
        PasscodeSetupFragment fragment = this;
        this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onFocusInputClicked(fragment, view);
            }
        });

        // Config numpad
        EditText inputField = this.binding.inputField;
        // Posting the call runs showKeyboard on a later pass of the main thread's message queue
        // rather than inside onCreateView.
        inputField.postDelayed(new Runnable() {
            @Override
            public final void run() {
                showKeyboard(fragment, inputField);
            }
        }, 1L);
        inputField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null) {
                    int index = 0;

                    int length = s.length();

                    // One child is selected per typed character. For example, with four children
                    // and two characters, children 0 and 1 become selected, and the next loop
                    // clears 2 and 3.
                    while (index < length) {
                        PasscodeSetupFragment.this.binding.passcodeContainer.getChildAt(index++).setSelected(true);
                    }

                    index = s.length();

                    int childCount = PasscodeSetupFragment.this.binding.passcodeContainer.getChildCount();
                    while (index < childCount) {
                        PasscodeSetupFragment.this.binding.passcodeContainer.getChildAt(index++).setSelected(false);
                    }

                    // setText("") calls onTextChanged again with an empty sequence, which
                    // deselects every indicator. setArguments(null) then drops any earlier error
                    // flag before the passcode is submitted.
                    if (s.length() == 4) {
                        inputField.setText("");
                        PasscodeSetupFragment.this.setArguments(null);
                        PasscodeSetupFragment.this.getNavigator().submitPasscode(s.toString());
                    }
                }
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Bundle arguments = getArguments();
        // This check runs on both hide and show, but only showPasscodeError sets the flag, and it
        // does so just before showing this fragment again.
        if (arguments != null && arguments.getBoolean("error")) {
            FragmentActivity activity = getActivity();
            // Bottom navigation is hidden only when the host is HomeActivity; other hosts skip
            // this step.
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).setBottomNavVisible(false);
            }
            this.binding.headingText.setText(R.string.no_match);

            EditText editText = this.binding.inputField;
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) KeyboardUtils.showKeyboard(fragmentActivity, editText);

            TextView textView = this.binding.descriptionText;
            textView.setText(R.string.passcode_error);
            textView.setTextColor(textView.getResources().getColor(R.color.error_red));
        }
        super.onHiddenChanged(hidden);
    }

    private static void showKeyboard(PasscodeSetupFragment fragment, EditText input) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            KeyboardUtils.showKeyboard(activity, input);
        }

    }

    private static void onFocusInputClicked(PasscodeSetupFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Looks the input up by R.id.input across the whole activity, rather than using the
            // binding's inputField.
            KeyboardUtils.showKeyboard(activity, activity.findViewById(R.id.input));
        }

    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the cache drops views of the destroyed layout.
        clearViewCache();

    }

    /**
     * Creates a new instance for the given [navigator].
     */
    public static final class Companion {
        private Companion() {
        }

        public final PasscodeSetupFragment newInstance(boolean isFirstSetup, PasscodeNavigator navigator) {
            PasscodeSetupFragment fragment = new PasscodeSetupFragment();
            fragment.setNavigator(navigator);
            Bundle args = new Bundle();
            // Stored in the arguments so onCreateView can read it when the view is created.
            args.putBoolean("is_first_setup", isFirstSetup);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public PasscodeSetupFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }
}
