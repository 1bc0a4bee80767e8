/*
 * Steers navigation in an Android WebView that shows signed-in member pages, and reports page and
 * error events to optional listeners. Every link the view follows goes through
 * shouldOverrideUrlLoading. That method lets some pages load as they are, hands PDFs, login and
 * special pages to the UrlListener, blocks links that isInAppUrl rejects, and reloads allowed
 * links itself with cookies built from the TokenStore and user name. Factory.create requires the
 * URL lists. The token store and user name are read only when a cookie header is built, so leaving
 * them unset fails only at that point.
 */
package app.webauth;

import android.app.com.cbus.network.authentication.AccessToken;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.ValidationException;
import app.token.TokenStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class WebAuthViewClient extends WebViewClient {
    private OkHttpClient httpClient;
    /**
     * Exact URLs that isInAppUrl accepts, compared without case and without query. This list is
     * checked before any other test.
     */
    private List<String> inAppUrls;
    /**
     * Exact URLs that isInAppUrl rejects. This list is checked only after inAppUrls, so a URL that
     * appears in both lists counts as in-app.
     */
    private List<String> inExternalBrowserUrls;
    /**
     * Value of the member_id cookie. It must be set before buildCookieHeaders runs, or that call
     * throws.
     */
    private String userName;
    private TokenStore tokenStore;
    /**
     * Shared creator instance; Factory's constructor is private, so this is the only Factory.
     */
    public static final Factory factory = new Factory();

    /**
     * Builds one Cookie header that holds up to three cookies, each with path=/, joined by "; "
     * through Map.merge. For example, access token "abc", id "xyz" and user "u1" give
     * "access_token=abc; path=/; id_token=xyz; path=/; member_id=u1; path=/". The access and id
     * cookies are skipped when the stored value is null or empty, while member_id is always added.
     */
    private Map<String, String> buildCookieHeaders() {
        LinkedHashMap headers = new LinkedHashMap();

        String memberId = null;
        CharSequence idTokenText = "";
        CharSequence accessTokenText = idTokenText;
        CharSequence storedId = idTokenText;
        // This throws when no TokenStore was set, which happens when Factory.create was given
        // null.
        if (tokenStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTokenStore");
        }
        AccessToken accessToken = tokenStore.getAccessToken();
        if (accessToken == null || (accessTokenText = accessToken.getToken()) == null) {
            accessTokenText = idTokenText;
        }

        // The store is read again at this point rather than reusing accessToken, so the cookie
        // carries whatever the store returns at this moment.
        if (accessTokenText.length() > 0) {
            TokenStore store = tokenStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTokenStore");
                store = null;
            }
            AccessToken currentToken = store.getAccessToken();

            headers.merge(
                "Cookie",
                "access_token=" + (currentToken != null ? currentToken.getToken() : null) + "; path=/", (a, b) -> a + "; " + b);
        }
        TokenStore storeForId = tokenStore;
        if (storeForId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTokenStore");
            storeForId = null;
        }
        AccessToken tokenForId = storeForId.getAccessToken();
        if (tokenForId != null && (storedId = tokenForId.getId()) != null) {
            idTokenText = storedId;
        }
        // The id token gets the same empty check: idTokenText stays the empty string when the
        // token or its id is null, and then no id_token cookie is added.
        if (idTokenText.length() > 0) {
            TokenStore store;

            store = tokenStore;
            if (store == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mTokenStore");
                store = null;
            }
            AccessToken currentToken = store.getAccessToken();

            headers.merge(
                    "Cookie",
                "id_token=" + (currentToken != null ? currentToken.getId() : null) + "; path=/", (a, b) -> a + "; " + b);
        }
        String name = userName;
        // A missing user name throws here instead of writing member_id=null.
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserName");
        } else {
            memberId = name;
        }
        headers.merge(
                "Cookie", "member_id=" + memberId + "; path=/", (a, b) -> a + "; " + b);

        return headers;
    }

    public final boolean isInAppUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = url.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (lowerCase.contains("?")) {
            String substring = lowerCase.substring(0, lowerCase.indexOf('?') );
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            lowerCase = substring;
        }
        if (inAppUrls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppUrls");

        }
        List inAppList = inAppUrls;
        Iterator iterator = inAppList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
               break;
            }
            Object item = iterator.next();
            String inAppUrl = (String) item;
            Locale itemLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(itemLocale, "getDefault()");
            // Entries are lower-cased too but keep any query they contain, so an entry that holds
            // '?' can never match the trimmed URL.
            String inAppLowerCase =     inAppUrl.toLowerCase(itemLocale);

            Intrinsics.checkNotNullExpressionValue(inAppLowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (Intrinsics.areEqual(lowerCase, inAppLowerCase)) {
                return true;
            }
        }

        if (inExternalBrowserUrls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inExternalBrowserUrls");
        }
        List<String > externalUrls =inExternalBrowserUrls;

        String externalUrl ;

        for (int i=0; i<externalUrls.size();i++)
        {

              externalUrl = externalUrls.get(i);
              Locale defaultLocale = Locale.getDefault();
              Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");

               externalUrl = externalUrl.toLowerCase(defaultLocale);
              Intrinsics.checkNotNullExpressionValue(externalUrl, "this as java.lang.String).toLowerCase(locale)");
              if (Intrinsics.areEqual(lowerCase, externalUrl)) {
                  return false;
              }
          }

        if (lowerCase.endsWith(".pdf") ||
                lowerCase.startsWith("https://www.fund.example/") ||
                lowerCase.startsWith("https://www.memberfund.example/") ||
                lowerCase.startsWith("https://www.memberportal.example/") ||
                lowerCase.startsWith("https://www.member-portal.example/") ||
                lowerCase.startsWith("https://www.members.example/") ||
                lowerCase.startsWith("https://www.superfund.example/") ||
                lowerCase.startsWith("https://www.acmesuper.example/") ||
                lowerCase.startsWith("https://www.member-fund.example/")||
                lowerCase.startsWith("https://www.member-fund.example/") ||
                lowerCase.startsWith("https://www.member-fund.example/") ) {
            return true;
             }

        return false;
    }

    /**
     * Receives navigation events from shouldOverrideUrlLoading. It may be null, in which case
     * those events are dropped while the return values stay the same.
     */
    private UrlListener listener;

    public interface UrlListener {
        void onUrlBlocked(String url);

        void onLoginRequested(String url);

        void onExternalUrlRequested(String url);

        void onPdfRequested(String url);
    }

    private PageStateListener pageListener;
    private ErrorListener errorListener;

    public interface PageStateListener {

        void onPageStarted();

        void onPageFinished();
    }

    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    public final void setPageListener(PageStateListener pageListener) {
        this.pageListener = pageListener;
    }

    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageFinished();
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            pageListener.onPageStarted();
        }
    }

    /**
     * Only main-frame errors with a non-null error are reported, and subresource failures are
     * ignored. ERROR_TIMEOUT becomes a ValidationException and every other code a
     * WebResourceErrorException. Exceptions thrown by the listener are swallowed.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            super.onReceivedError(view, request, error);
            if (request != null)                   {
                if (request.isForMainFrame()) {
                    if (error != null) {
                        int errorCode = error.getErrorCode();
                        if (errorCode == ERROR_TIMEOUT) {
                            if (errorListener != null) {
                                errorListener.onError(new ValidationException());
                            }
                        } else if (errorCode != ERROR_HOST_LOOKUP) {
                            if (errorListener != null) {
                                errorListener.onError(new WebResourceErrorException(error));
                            }
                        } else {
                            if (errorListener != null) {
                                errorListener.onError(new WebResourceErrorException(error));
                            }
                        }
                    }

                }
            }
        }
        catch (Exception exception)         {

        }

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The two literals compared here always differ, so this check always passes. As a result,
        // every main-frame response with status 400 or above is reported when an error listener is
        // set.
        if (!Intrinsics.areEqual(    "production", "staging") && !Intrinsics.areEqual("production", "tst")) {
            if (request != null && request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() >= 400 && errorListener != null) {
                errorListener.onError(new HttpErrorException(errorResponse));
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Because environment is fixed to "production", the base-class handling runs; the proceed
        // branches apply only to "staging" or "tst".
        String environment = "production";
        if (Intrinsics.areEqual(environment, "staging")) {
            if (handler != null) {
                handler.proceed();
            }
        } else if (Intrinsics.areEqual(environment, "tst")) {
            if (handler != null) {
                handler.proceed();
            }
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Returning false lets the WebView load the URL itself, and returning true cancels the load.
     * The checks run in this order: reset-success, registration-welcome and the placeholder text
     * skip to the end; a URL ending in /manage-account/super/login goes to onLoginRequested; then
     * come the .mobile.html rewrite and the PDF, blocked and in-app cases.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");

        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
        if (url.contains("/forgot-password/reset-success")) {
        }
        else {
            String url2 = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(url2, "request.url.toString()");
            if (url2.contains("/manage-account/super/register/welcome")) {

            }
            else {
                String url3 = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url3, "request.url.toString()");
                if (url3.contains("REPLACE THIS WITH THE URL CHANGE FROM AEM")) {

                }
                else {
                    String url4 = request.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(url4, "request.url.toString()");
                    // The endsWith test means a login URL with a query or a trailing slash is not
                    // caught here and goes on to the later checks.
                    if (url4.endsWith("/manage-account/super/login")) {
                       if (listener != null) {

                            String loginUrl = request.getUrl().toString();
                            Intrinsics.checkNotNullExpressionValue(loginUrl, "request.url.toString()");
                            listener.onLoginRequested(loginUrl);

                        }
                        // The login page is reported and still loads in the view.
                        return false;

                    } else {
                        // Only the path is rewritten, ignoring case: "/a/page.mobile.html" becomes
                        // "/a/page.mobile", and the host and query are kept.
                        Uri uri = request.getUrl();
                        String path = uri.getPath();
                        boolean isMobileHtml = false;
                        if (path != null) {
                            isMobileHtml = StringsKt.endsWith(path, ".mobile.html", true);
                        }
                        if (isMobileHtml) {
                            path = StringsKt.replace(path, ".mobile.html", ".mobile", true);
                            uri = uri.buildUpon().path(path).build();
                        }
                        String routedUrl = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(routedUrl, "url.toString()");
                        // The PDF test runs on the rewritten URL and ignores case. A query after
                        // .pdf makes this test miss, and the URL then goes on to isInAppUrl.
                        if (StringsKt.endsWith(routedUrl, ".pdf",true)) {
                            if (listener != null) {
                                listener.onPdfRequested(routedUrl);
                            }
                            // PDFs are reported and also left for the view to load.
                            return false;

                        } else if (!isInAppUrl(routedUrl)) {
                            if (listener != null) {
                                listener.onUrlBlocked(routedUrl);
                            }
                            // This branch and the in-app reload below cancel the navigation.
                            return true;

                        } else {
                            // Reloads the allowed URL with the member cookies. buildCookieHeaders
                            // throws if the token store or user name was never set, and that
                            // exception propagates out of this method.
                            view.loadUrl(routedUrl, buildCookieHeaders());
                            return true;
                        }

                    }
                }

            }

        }
        // Reset-success, registration-welcome and placeholder pages end up here
        if (listener != null) {
            // Every page that reaches this point is reported as external and still loads in the
            // view.
            String externalUrl = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(externalUrl, "request.url.toString()");
            listener.onExternalUrlRequested(externalUrl);

        }

        return false;
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * httpClient and both URL lists must be non-null. A null tokenStore or userName leaves
         * that field unset instead of failing here, so the first in-app navigation that builds
         * cookies throws. The listeners may be null.
         */
        public final WebAuthViewClient create(TokenStore tokenStore, String userName, OkHttpClient httpClient, List<String > inAppUrls, List<String > inExternalBrowserUrls, UrlListener listener, PageStateListener pageStateListener, ErrorListener errorListener) {
            Intrinsics.checkNotNullParameter(httpClient, "httpClient");
            Intrinsics.checkNotNullParameter(inAppUrls, "inAppUrls");
            Intrinsics.checkNotNullParameter(inExternalBrowserUrls, "inExternalBrowserUrls");
            WebAuthViewClient webAuthViewClient = new WebAuthViewClient();
            webAuthViewClient.httpClient = httpClient;
            if (tokenStore != null) {
                webAuthViewClient.tokenStore = tokenStore;
            }
            if (userName != null) {
                webAuthViewClient.userName = userName;
            }
            webAuthViewClient.inAppUrls = inAppUrls;
            webAuthViewClient.inExternalBrowserUrls = inExternalBrowserUrls;
            webAuthViewClient.listener = listener;
            webAuthViewClient.setPageListener(pageStateListener);
            webAuthViewClient.setErrorListener(errorListener);
            return webAuthViewClient;
        }

    }

}
