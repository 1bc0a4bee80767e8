/*
 * Has no inputs. Every get() constructs a fresh TokenStore whose access token starts as null, so
 * requests through such a store carry no Authorization header until a token is set.
 */
package app.di2;

import app.token.TokenStore;

import dagger.internal.Factory;

/**
 * The app's one TokenStore (AppComponentImpl caches it).
 */
public final class TokenStoreFactory implements Factory<TokenStore> {
   public static TokenStoreFactory create() {
      return new TokenStoreFactory();
   }

   public static TokenStore provideTokenStore() {
      return new TokenStore();
   }

   @Override
   public TokenStore get() {
      return provideTokenStore();
   }
}
