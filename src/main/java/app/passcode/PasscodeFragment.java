/*
 * A four-digit passcode entry screen bound to PasscodeViewModel. Typing marks one indicator child
 * per digit, and the fourth digit submits the code. A true result from the view model clears the
 * input and calls the navigator, while each error resets the field and counts an attempt; the
 * fifth attempt pops the parent fragment's back stack. viewModel and navigator must both be set
 * before onCreateView, through injection and Factory.create.
 */
package app.passcode;

import android.app.com.cbus.features.home.HomeActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.ui.PasscodeNavigator;
import app.base.BaseFragment;
import app.core.TextWatcherAdapter;
import app.di.AppInjector;
import app.util.KeyboardUtils;
import app.ui.binding.PasscodeFieldsBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PasscodeFragment extends BaseFragment {
    /**
     * Written from outside by PasscodeFragmentBindings.setViewModel. onCreateView binds and
     * observes it, so it must be set first.
     */
    public PasscodeViewModel viewModel;
    /**
     * Set only through Factory.create.
     */
    private PasscodeNavigator navigator;
    private PasscodeFieldsBinding binding;
    /**
     * Kept on the fragment instance, so the count survives view recreation, and a success never
     * resets it.
     */
    private int incorrectAttempts = 0;

    @Override
    public void injectComponent(AppInjector injector) {
        injector.injectChangePasscode(this);
    }

    public final PasscodeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_passcode, container, false);
        binding.setViewModel(viewModel);
        // Lets bound LiveData expressions in the layout update while this fragment is active.
        binding.setLifecycleOwner(this);

        // Tapping anywhere on the layout brings the keyboard back for the hidden input.
        binding.rootLayout.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.showKeyboard(activity, binding.passcodeInput);
            }
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get two observers.
        viewModel.getPasscodeResult().observe(getViewLifecycleOwner(), result -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.hideKeyboard(activity);
            }

            if (Boolean.TRUE.equals(result)){
                // Resets the result because LiveData hands its latest value to each new observer;
                // a lingering true would navigate again when the view is recreated.
                viewModel.getPasscodeResult().postValue(false);
                binding.passcodeInput.setText("");
                navigator.navigateToSetup();
            }
        });

        // An error an earlier view of this screen showed is not shown or counted again.
        viewModel.getError().setValue(null);
        // Each non-null error shows the error texts, clears the input and counts one attempt.
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            if(error != null){
                binding.passcodeHeading.setText(R.string.incorrect_passcode);
                binding.passcodeDescription.setText(R.string.passcode_error);
                binding.passcodeDescription.setTextColor(binding.passcodeDescription.getResources().getColor(R.color.error_red));
                binding.passcodeInput.setText("");

                incorrectAttempts++;

                // After five wrong attempts, leave this screen
                if(incorrectAttempts == 5){
                    // Leaving works only when this fragment sits inside a parent fragment;
                    // otherwise the count goes on and the screen stays. The check is ==, so only
                    // the fifth error pops.
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment != null) {
                        FragmentManager supportFragmentManager = parentFragment.getChildFragmentManager();
                        if (supportFragmentManager != null) {
                            supportFragmentManager.popBackStack();
                        }
                    }
                }
            }
        });

        EditText passcodeInput = binding.passcodeInput;
        // Posts the keyboard request to run after onCreateView returns instead of during
        // inflation.
        passcodeInput.postDelayed(() -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.showKeyboard(activity, passcodeInput);
            }
        }, 1);

        passcodeInput.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks the first s.length() children selected and the rest unselected. For "12"
                // with four children, 0 and 1 are selected and 2 and 3 are not. The container must
                // have at least as many children as the text has characters.
                if (s != null) {
                    for (int i = 0; i < s.length(); i++) {
                        binding.passcodeContainer.getChildAt(i).setSelected(true);
                    }

                    for (int i = s.length(); i < binding.passcodeContainer.getChildCount(); i++) {
                        binding.passcodeContainer.getChildAt(i).setSelected(false);
                    }

                    // Submits only at exactly four characters, and again each time the length
                    // returns to four.
                    if (s.length() == 4) viewModel.submitPasscode(s.toString());
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a HomeActivity host is affected; other hosts keep their navigation as is.
        FragmentActivity activity = getActivity();

        // Only a HomeActivity host hides its bottom navigation; onDestroy shows it again.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setBottomNavVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        // Restores the bottom navigation that onResume hid.
        super.onDestroy();

        FragmentActivity activity = getActivity();

        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setBottomNavVisible(true);
        }
    }

    /**
     * Starts empty and is cleared whenever the view is destroyed.
     */
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    @Override
    public void refresh() {
        // Empties the cached views; onDestroyView calls this.
        viewsById.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refresh();
    }

    /**
     * The private constructor leaves FACTORY as the single instance.
     */
    public final static class Factory {
        private Factory() {
        }

        /**
         * The only place where navigator is assigned.
         */
        public final PasscodeFragment create(PasscodeNavigator navigator) {
            PasscodeFragment fragment = new PasscodeFragment();
            fragment.navigator = navigator;
            return fragment;
        }
    }

    public final static Factory FACTORY = new Factory();
}
