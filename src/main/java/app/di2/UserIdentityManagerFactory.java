/*
 * Builds a UserIdentityManager from the Context its provider yields. The factory keeps only that
 * provider, so every get() constructs a new manager and no identity state is held here.
 */
package app.di2;

import android.content.Context;
import app.core.UserIdentityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The analytics identity of the member.
 */
public final class UserIdentityManagerFactory implements Factory<UserIdentityManager> {
   private final Provider<Context> contextProvider;

   public UserIdentityManagerFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static UserIdentityManagerFactory create(Provider<Context> contextProvider) {
      return new UserIdentityManagerFactory(contextProvider);
   }

   public static UserIdentityManager provideUserIdentityManager(Context context) {
      return new UserIdentityManager(context);
   }

   @Override
   public UserIdentityManager get() {
      return provideUserIdentityManager(contextProvider.get());
   }
}
