/*
 * Shows a completion screen whose Continue button routes the signed-in member onward. On tap, when
 * the injected AccountPreferences holds account details, the stored account type is matched
 * against the SIS, SUPER and DUAL fund types and reported to AnalyticsTracker. DUAL swaps
 * ChooseAccountFragment into fragment_container, and every other value starts HomeActivity.
 * injectComponent must run before the first tap, because the listener reads authDataStore through
 * its throwing getter.
 */
package app.auth.ui;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.di.AppInjector;
import extensions.ActivityNavigator;
import app.util.FragmentTransactionHelper;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AllDoneFragment extends BaseFragment {

  /**
   * Set by AllDoneFragmentInjector through injectComponent, and null until then.
   */
  public AccountPreferences authDataStore;

  public Map<Integer, View> viewsById;

  @Override
  public void injectComponent(AppInjector injector) {
    Intrinsics.checkNotNullParameter(injector, "injector");
    injector.inject(this);
  }

  /**
   * Returns the injected store, or throws Kotlin's uninitialized-property exception when injection
   * has not run, so the trailing return null is never reached.
   */
  public final AccountPreferences getAuthDataStore() {
    AccountPreferences authDataStore = this.authDataStore;
    if (authDataStore != null) {
      return authDataStore;
    }
    Intrinsics.throwUninitializedPropertyAccessException("authDataStore");
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View root = inflater.inflate(R.layout.fragment_all_done, container, false);
    EffraBoldButton continueBtn = root.findViewById(R.id.continueButton);
    continueBtn.setOnClickListener(v -> {
      // Without account details the tap does nothing: no analytics and no navigation.
      if (getAuthDataStore().getAccountDetails() != null) {
        HomeActivity.FundType fundType;
        String value = getAuthDataStore().getAccountType();
        fundType = HomeActivity.FundType.SIS;
        // Intrinsics.areEqual is null-safe, so a null account type matches no fund type, records
        // no member type and falls through to HomeActivity.
        if (Intrinsics.areEqual(value, fundType.getValue())) {
          AnalyticsTracker.INSTANCE.setMemberType(fundType.getValue());
        }

        fundType = HomeActivity.FundType.SUPER;
        if (Intrinsics.areEqual(value, fundType.getValue())) {
          AnalyticsTracker.INSTANCE.setMemberType(fundType.getValue());
        }

        fundType = HomeActivity.FundType.DUAL;
        if (Intrinsics.areEqual(value, fundType.getValue())) {
          AnalyticsTracker.INSTANCE.setMemberType(fundType.getValue());
          // If multiple accounts, show account selection screen
          FragmentActivity activity = getActivity();
          // If the fragment is detached or has no manager, nothing is shown, yet the return below
          // still keeps HomeActivity from starting.
          if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
              FragmentTransactionHelper.transaction(manager, it -> {
                it.replace(R.id.fragment_container, ChooseAccountFragment.Companion.newInstance());
                return Unit.INSTANCE;
              });
            }
          }
          return;
        }

        // Any other fund type opens HomeActivity directly
        ActivityNavigator.startActivity(this, Reflection.getOrCreateKotlinClass(HomeActivity.class), null, intent -> {
          // Home starts a fresh task, so Back cannot return here.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          return Unit.INSTANCE;
        });
      }
    });

    return root;
  }

  @Override
  public void refresh() {
    // Empties the view cache; onDestroyView calls this so no cached view outlives its layout.
    viewsById.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    refresh();
  }

  public AllDoneFragment() {
    super();
    viewsById = new LinkedHashMap<>();
  }
}
