package app.webauth;

import android.webkit.WebResourceResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries an HTTP error response that the web view received for a page.
 */
public final class HttpErrorException extends Throwable {

    private final int statusCode;
    private final WebResourceResponse response;

    public HttpErrorException(WebResourceResponse response) {
        super(response.getReasonPhrase());
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        // The status code is captured once at construction, and later reads never consult the
        // response again.
        statusCode = response.getStatusCode();
    }

    public final int getStatusCode() {
        return statusCode;
    }

}
