/*
 * Supplies the AccountApi by having the provided Retrofit implement the AccountApi interface. get
 * resolves the Retrofit provider and passes the result to provideAccountApi.
 */
package app.di2;

import android.app.com.cbus.network.AccountApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The AccountApi made by the app's Retrofit.
 */
public final class AccountApiFactory implements Factory<AccountApi> {
   private final Provider<Retrofit> retrofitProvider;

   public AccountApiFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
      return new AccountApiFactory(retrofitProvider);
   }

   /**
    * Retrofit.create returns a proxy that turns each interface method into an HTTP call; every
    * invocation builds a new proxy.
    */
   public static AccountApi provideAccountApi(Retrofit retrofit) {
      return retrofit.create(AccountApi.class);
   }

   @Override
   public AccountApi get() {
      return provideAccountApi(retrofitProvider.get());
   }
}
