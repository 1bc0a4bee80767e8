package app.token;

import android.app.com.cbus.network.authentication.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session's access token from the TokenStore as a bearer token with every request; with
 * no token the request goes as it is.
 */
public final class TokenInterceptor implements Interceptor {
    private final TokenStore tokenStore;

    public TokenInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AccessToken accessToken = this.tokenStore.getAccessToken();
        if (accessToken == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + accessToken.getToken()).build());
    }
}
