package app.webauth;

import android.webkit.WebResourceError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a load error that the web view reported for a page.
 */
public final class WebResourceErrorException extends Throwable {

    private final WebResourceError error;

    public WebResourceErrorException(WebResourceError error) {
        // The throwable's message is the error description converted to a String.
        super(error.getDescription().toString());
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }
}
