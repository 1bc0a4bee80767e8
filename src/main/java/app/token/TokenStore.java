package app.token;

import android.app.com.cbus.network.authentication.AccessToken;

/**
 * Holds the session's access token in memory (DataManager stores the one each login returns).
 * TokenInterceptor sends it with every request; the web view sends it as cookies.
 */
public final class TokenStore {
    private volatile AccessToken accessToken;

    public AccessToken getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** Drops the token held and keeps the given one (null ends the session). */
    public void deleteAndSave(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
