/*
 * Supplies the AuthApi. get resolves the Retrofit provider, and provideAuthApi asks that Retrofit
 * to implement the AuthApi interface.
 */
package app.di2;

import android.app.com.cbus.network.AuthApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The AuthApi made by the app's Retrofit.
 */
public final class AuthApiFactory implements Factory<AuthApi> {
   private final Provider<Retrofit> retrofitProvider;

   public AuthApiFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
      return new AuthApiFactory(retrofitProvider);
   }

   /**
    * Each call makes a fresh Retrofit proxy, so two gets return two distinct AuthApi objects.
    */
   public static AuthApi provideAuthApi(Retrofit retrofit) {
      return retrofit.create(AuthApi.class);
   }

   @Override
   public AuthApi get() {
      return provideAuthApi(retrofitProvider.get());
   }
}
