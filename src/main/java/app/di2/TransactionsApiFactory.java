/*
 * Turns the Retrofit from its provider into a TransactionsApi through Retrofit.create, which backs
 * the interface with a dynamic proxy. Each get() fetches Retrofit again and makes a new proxy that
 * uses that Retrofit's base URL and client.
 */
package app.di2;

import android.app.com.cbus.network.TransactionsApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The TransactionsApi made by the app's Retrofit.
 */
public final class TransactionsApiFactory implements Factory<TransactionsApi> {
   private final Provider<Retrofit> retrofitProvider;

   public TransactionsApiFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static TransactionsApiFactory create(Provider<Retrofit> retrofitProvider) {
      return new TransactionsApiFactory(retrofitProvider);
   }

   public static TransactionsApi provideTransactionsApi(Retrofit retrofit) {
      return retrofit.create(TransactionsApi.class);
   }

   @Override
   public TransactionsApi get() {
      return provideTransactionsApi(retrofitProvider.get());
   }
}
