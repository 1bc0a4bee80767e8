/*
 * Supplies the InsuranceApi. get resolves the Retrofit provider, and provideInsuranceApi has that
 * Retrofit implement the InsuranceApi interface.
 */
package app.di2;

import android.app.com.cbus.network.InsuranceApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The InsuranceApi made by the app's Retrofit.
 */
public final class InsuranceApiFactory implements Factory<InsuranceApi> {
   private final Provider<Retrofit> retrofitProvider;

   public InsuranceApiFactory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static InsuranceApiFactory create(Provider<Retrofit> retrofitProvider) {
      return new InsuranceApiFactory(retrofitProvider);
   }

   /**
    * Retrofit.create returns a new proxy on each call, with every interface method mapped to an
    * HTTP request.
    */
   public static InsuranceApi provideInsuranceApi(Retrofit retrofit) {
      return retrofit.create(InsuranceApi.class);
   }

   @Override
   public InsuranceApi get() {
      return provideInsuranceApi(retrofitProvider.get());
   }
}
