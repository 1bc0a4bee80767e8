/*
 * Assembles a Retrofit: it reads the base URL, builds an OkHttp client whose only added
 * interceptor is the token interceptor, and registers a Gson converter and a coroutine call
 * adapter. get() pulls both dependencies from their providers and builds a new client and Retrofit
 * on every call. Whether one instance is shared therefore depends on how the component holds what
 * this factory returns.
 */
package app.di2;

import android.content.Context;
import app.token.TokenInterceptor;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Retrofit for the fund's API: JSON through Gson, results as Deferred, the access token sent by
 * the interceptor.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
   private final Provider<TokenInterceptor> tokenInterceptorProvider;
   private final Provider<Context> contextProvider;

   public RetrofitFactory(Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Context> contextProvider) {
      this.tokenInterceptorProvider = tokenInterceptorProvider;
      this.contextProvider = contextProvider;
   }

   public static RetrofitFactory create(Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Context> contextProvider) {
      return new RetrofitFactory(tokenInterceptorProvider, contextProvider);
   }

   public static Retrofit provideRetrofit(TokenInterceptor tokenInterceptor, Context context) {
      // The system property api.base.url, when set, overrides the app's setting.
      String baseUrl = System.getProperty("api.base.url", context.getString(R.string.api_base_url));
      // Added with addInterceptor, it is an application interceptor, so it runs once per call and
      // sees the request as the app built it.
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(tokenInterceptor).build();
      // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL is not a valid HTTP
      // URL or does not end in "/". Either source of the URL must meet both conditions.
      return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build();
   }

   @Override
   public Retrofit get() {
      return provideRetrofit(tokenInterceptorProvider.get(), contextProvider.get());
   }
}
