/*
 * Shows a ResetFragment in the login layout's container when a reset is pending, and handles back
 * presses by popping extra screens or closing. onCreate sets the resetPending flag, the
 * transaction initializer reads it through isResetPending, and the final back press clears it.
 */
package android.app.com.cbus.features.login.welcome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.util.FragmentTransactionHelper;

import kotlin.Unit;

import reset.ResetDismissListener;
import reset.ResetFragment;

public final class WelcomeActivity extends AppCompatActivity {

  /**
   * True from onCreate until the last back press closes the task.
   */
  private boolean resetPending;

  public WelcomeActivity() {}

  /**
   * Static read of the private flag, used by the transaction initializer.
   */
  public static final boolean isResetPending(WelcomeActivity activity) {
    return activity.resetPending;
  }

  @Override
  public void onBackPressed() {
    if (getSupportFragmentManager().getBackStackEntryCount()
        > 1) {
      getSupportFragmentManager().popBackStack();
    } else {
      // With a reset pending, the last back press closes the whole task with finishAffinity
      // instead of only this activity.
      if (resetPending) {
        finishAffinity();
        resetPending = false;
      } else {
        finish();
      }
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.layout.activity_login);
    // Set before the initializer is built, so populateTransaction sees true and adds the
    // ResetFragment.
    this.resetPending = true;
    FragmentManager
        fragmentManager
        = getSupportFragmentManager();
    final class WelcomeFragmentInitializer extends Lambda implements Function1 {

      public final void populateTransaction(FragmentTransaction receiver) {
        if (WelcomeActivity.isResetPending(WelcomeActivity.this)) {
          ResetFragment
              resetFragment
              = new ResetFragment();
          ResetDismissListener
              dismissListener
              = new ResetDismissListener(WelcomeActivity.this.getSupportFragmentManager(), WelcomeActivity.this);
          resetFragment.setDismissListener(dismissListener);
          receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, resetFragment);
        }

        // The back stack entry is added even when no fragment was added.
        receiver.addToBackStack(null);
      }

      WelcomeFragmentInitializer() {
        super(1);
      }

      @Override
      public Object invoke(Object transaction) {
        populateTransaction((FragmentTransaction) transaction);
        return Unit.INSTANCE;
      }

    }

    FragmentTransactionHelper.transaction(
        fragmentManager, new WelcomeFragmentInitializer());
  }

}
