/*
 * Builds a new TokenInterceptor around the TokenStore its provider returns on each get(). The
 * interceptor reads that store on every request, so each request carries whatever token the store
 * holds at the moment it is sent.
 */
package app.di2;

import app.token.TokenInterceptor;
import app.token.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The interceptor that sends the TokenStore's access token.
 */
public final class TokenInterceptorFactory implements Factory<TokenInterceptor> {
   private final Provider<TokenStore> tokenStoreProvider;

   public TokenInterceptorFactory(Provider<TokenStore> tokenStoreProvider) {
      this.tokenStoreProvider = tokenStoreProvider;
   }

   public static TokenInterceptorFactory create(Provider<TokenStore> tokenStoreProvider) {
      return new TokenInterceptorFactory(tokenStoreProvider);
   }

   public static TokenInterceptor provideTokenInterceptor(TokenStore tokenStore) {
      return new TokenInterceptor(tokenStore);
   }

   @Override
   public TokenInterceptor get() {
      return provideTokenInterceptor(tokenStoreProvider.get());
   }
}
