/*
 * Each get() takes a Context from the provider and wraps that Context's private
 * "account_preferences" SharedPreferences in a new AccountPreferences. The static methods let the
 * same construction run without a factory instance.
 */
package app.di2;

import android.app.com.cbus.features.login.AccountPreferences;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The login state store, kept in the app's "account_preferences" file.
 */
public final class LoginPreferencesFactory implements Factory<AccountPreferences> {
   private final Provider<Context> contextProvider;

   public LoginPreferencesFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static LoginPreferencesFactory create(Provider<Context> contextProvider) {
      return new LoginPreferencesFactory(contextProvider);
   }

   public static AccountPreferences provideAccountPreferences(Context context) {
      // MODE_PRIVATE limits the file to this app. Android returns one SharedPreferences object per
      // file name within a process, so every AccountPreferences built here shares the same store.
      return new AccountPreferences(context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE));
   }

   @Override
   public AccountPreferences get() {
      return provideAccountPreferences(contextProvider.get());
   }
}
