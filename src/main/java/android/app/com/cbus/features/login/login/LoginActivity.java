/*
 * Hosts the login screens in one fragment container and picks the first screen from the intent
 * extras. A saved user name leads to a fingerprint, passcode or password screen; otherwise the
 * first screen is an account chooser or a blank password screen. Each first screen is put on the
 * back stack. Back presses pop later screens until one entry is left and then move to
 * WelcomeActivity with a shared background transition, while a top account chooser closes the
 * whole task. Views are looked up through a per-activity id cache, and every user interaction
 * restarts a shown chooser's timeout.
 */
package android.app.com.cbus.features.login.login;

import android.annotation.SuppressLint;
import android.app.com.cbus.features.login.welcome.WelcomeActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.app.com.cbus.utils.ScreenPage;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.ui.ChooseAccountFragment;

import app.core.AnalyticsEvent;
import app.core.AnalyticsManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.util.FragmentTransactionHelper;
import app.util.KeyboardUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.login.FingerprintLoginFragment;
import app.login.LoginPasscodeFragment;
import app.login.LoginPasswordFragment;

import kotlin.TuplesKt;
import kotlin.Unit;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.collections.CollectionsKt;

public final class LoginActivity extends AppCompatActivity {

  /**
   * Cache from view id to View, filled by findCachedView. Only found views are stored, so a
   * missing id is searched for again on each call.
   */
  public Map<Integer, View> views = new LinkedHashMap();

  public LoginActivity() {}

  @SuppressLint("WrongViewCast")
  private final void navigateToWelcome() {
    // Pairs the background view with the transition name "background"; the pairs go to
    // KeyboardUtils.getTransitionOptions to build the start options.
    List sharedElements
        = CollectionsKt.listOf(
            TuplesKt.to(findViewById(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.background), "background"));
    Intent intent
        = new Intent(this, WelcomeActivity.class);
    intent.putExtra("showResetScreen", true);
    startActivity(intent, KeyboardUtils.getTransitionOptions(this, sharedElements));
    // Finishing after the start removes this activity from the task, so it is not left underneath
    // the welcome screen.
    finish();
  }

  /**
   * Both logo methods go through findCachedView and cast the result to ImageView, so the layout
   * must hold an ImageView with the id logo.
   */
  public final void hideLogo() {
    ((ImageView) findCachedView(R.id.logo))
        .setVisibility(View.GONE);
  }

  public final void showLogo() {
    ((ImageView) findCachedView(R.id.logo))
        .setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    List<Fragment>
        fragments
        = getSupportFragmentManager().getFragments();
    // CollectionsKt.last throws NoSuchElementException on an empty list, so this expects at least
    // one fragment to be attached.
    Fragment
        topFragment
        = CollectionsKt.last(fragments);
    // finishAffinity closes this activity together with the activities below it in the task.
    if (topFragment instanceof ChooseAccountFragment) {
      finishAffinity();
    } else {
      // The first screen was added with addToBackStack, so a count of 1 means only that screen is
      // left; in that case the user goes to the welcome screen instead of popping it.
      if (getSupportFragmentManager().getBackStackEntryCount()
          > 1) {
        getSupportFragmentManager().popBackStack();
      } else {
        navigateToWelcome();
      }

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.layout.activity_login);
    FragmentManager
        fragmentManager
        = getSupportFragmentManager();
    // Picks the first login screen from the auth status passed in the intent.
    final class LoginFragmentInitializer extends Lambda implements Function1 {

      /**
       * With a user name, fingerprint is checked before passcode, and password is the fallback; a
       * logout extra of true skips both quick methods. For example, methods {PASSCODE,
       * FINGERPRINT} with logout false give a fingerprint screen told that passcode is available.
       * With logout true they give a password screen with both flags true.
       */
      public final void populateTransaction(FragmentTransaction receiver) {
        AuthStatus authStatus
            = LoginActivity.this.getIntent().getParcelableExtra("status");
        boolean logout = LoginActivity.this.getIntent()
            .getBooleanExtra("logout", false);
        // A missing status and a status without a user name both fall through to the chooser or
        // blank password branches.
        if ((authStatus != null ? authStatus.getUserName() : null) != null) {
          if (authStatus.getMethods()
              .contains(AuthMethod.FINGERPRINT)
              && !logout) {
            FingerprintLoginFragment.Companion companion
                = FingerprintLoginFragment.Companion;
            String userName = authStatus.getUserName();
            receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, companion.newInstance(userName, authStatus.getMethods().contains(AuthMethod.PASSCODE)));
          } else {
            if (authStatus.getMethods()
                .contains(AuthMethod.PASSCODE)
                && !logout) {
              LoginPasscodeFragment.Companion companion
                  = LoginPasscodeFragment.Companion;
              String userName = authStatus.getUserName();
              receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, companion.newInstance(userName));
            } else {
              LoginPasswordFragment.Companion passwordFactory
                  = LoginPasswordFragment.Companion;
              String userName = authStatus.getUserName();
              receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, passwordFactory.newInstance(userName, authStatus.getMethods().contains(AuthMethod.FINGERPRINT), authStatus.getMethods().contains(AuthMethod.PASSCODE)));
            }
          }
        } else if (LoginActivity.this.getIntent()
            .getBooleanExtra("showChooseAccount", false)) {
          AnalyticsTracker.INSTANCE.setMemberType("DUAL");
          receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, ChooseAccountFragment.Companion.newInstance());
        } else {
          // With no name and no chooser flag, the screen is a password screen with an empty name
          // and neither quick method.
          receiver.add(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.fragment_container, LoginPasswordFragment.Companion.newInstance("", false, false));
        }
        // Every branch ends here, so the first screen is the single back stack entry that
        // onBackPressed counts.
        receiver.addToBackStack(null);
      }

      LoginFragmentInitializer() {
        // Arity 1 matches the Function1 contract.
        super(1);
      }

      @Override
      public Object invoke(Object transaction) {
        populateTransaction((FragmentTransaction) transaction);
        return Unit.INSTANCE;
      }

    }

    // A re-created activity keeps the login screen the system restored.
    if (savedInstanceState != null) {
      return;
    }
    // Hands the fragment manager and this initializer to FragmentTransactionHelper.transaction,
    // which supplies the transaction to fill.
    FragmentTransactionHelper.transaction(
        fragmentManager, new LoginFragmentInitializer());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, including returns from other screens, so each one logs a Login
    // breadcrumb.
    AnalyticsManager.instance.updateState(ScreenPage.Login);
    AnalyticsEvent event = new AnalyticsEvent("Login screen displayed");
    event.setScreenName("LoginActivity");
    event.setAction("onStart");
    event.setDescription("User enters Login view");
    AnalyticsManager.instance.logBreadcrumb(event);
  }

  // Restarts the timeout of a shown account chooser on every user interaction.
  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    Iterable
        fragments
        = getSupportFragmentManager().getFragments();
    Object
        found
        = null;
    Iterator
        iterator
        = fragments.iterator();
    // Stops at the first ChooseAccountFragment, or at the end of the list with found left null.
    do {
      if (!iterator.hasNext()) {
        found
            = null;
        break;
      }

      Object element
          = iterator.next();
      if (element instanceof ChooseAccountFragment) {
        found
            = element;
        break;
      }
    } while (true);
    Fragment
        fragment
        = (Fragment) found;
    // When no chooser is attached, there is no timeout to restart.
    if (fragment != null) {
      ((ChooseAccountFragment) fragment).startTimeout();
    }
  }

  // Looks up a view by id and caches it for later calls.
  public View findCachedView(int id) {
    Map
        cache
        = views;
    View
        view
        = (View) cache.get(Integer.valueOf(id));
    // Only a cache miss calls findViewById; a null result is not cached and is returned as it is.
    if (view == null) {
      View
          foundView
          = findViewById(id);
      if (foundView != null) {
        cache.put(Integer.valueOf(id), foundView);
        view
            = foundView;
      } else {
        view
            = null;
      }
    }

    return view;
  }

  public static final class Companion {

    private Companion() {}

  }

  static {
    new LoginActivity.Companion();
  }
}
