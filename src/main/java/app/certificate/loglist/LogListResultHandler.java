/*
 * Turns a raw download result into a LogListResult. A signed body is first checked against its
 * signature and is parsed only when that check is valid. Download failures map to typed errors
 * instead. Because verification strictly comes before parsing, an unverified body never reaches
 * the parser. The verifier and parser are either injected or built by default through the marker
 * constructor.
 */
package app.certificate.loglist;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import app.certificate.model.LogListResult;
import app.certificate.model.RawLogListResult;

import app.certificate.result.HttpFailure;
import app.certificate.result.HttpLogListError;
import app.certificate.result.NetworkFailure;
import app.certificate.result.NetworkLogListError;
import app.certificate.result.UnknownFailure;
import app.certificate.result.VerificationFailure;
import app.certificate.result.VerificationResult;

public final class LogListResultHandler {
    private final LogListParser parser;
    private final LogListSignatureVerifier verifier;

    public LogListResultHandler(LogListSignatureVerifier logListVerifier, LogListParser logListJsonParser) {
        Intrinsics.checkNotNullParameter(logListVerifier, "logListVerifier");
        Intrinsics.checkNotNullParameter(logListJsonParser, "logListJsonParser");
        this.verifier = logListVerifier;
        this.parser = logListJsonParser;
    }

    // Bit 0 of defaults selects the default verifier, bit 1 the default parser
    public LogListResultHandler(LogListSignatureVerifier logListVerifier, LogListParser logListJsonParser, int defaults, DefaultConstructorMarker marker) {
        // With defaults = 3, both arguments are ignored and replaced. With defaults = 1, only the
        // verifier is replaced and the given parser is kept.
        this((defaults & 1) != 0 ? new LogListSignatureVerifier(null, 1, null) : logListVerifier,
                (defaults & 2) != 0 ? new DefaultLogListParser() : logListJsonParser);
    }

    public final LogListResult handle(RawLogListResult rawLogListResult) {
        Intrinsics.checkNotNullParameter(rawLogListResult, "rawLogListResult");
        if (rawLogListResult instanceof RawLogListResult.Signed) {
            return parseVerifiedLogList((RawLogListResult.Signed) rawLogListResult);
        }
        if (rawLogListResult instanceof RawLogListResult.Failure) {
            return mapErrorResult((RawLogListResult.Failure) rawLogListResult);
        }
        // Thrown for any result that is neither Signed nor Failure.
        throw new NoWhenBranchMatchedException();
    }

    private final LogListResult parseVerifiedLogList(RawLogListResult.Signed rawLogListResult) {
        byte[] body = rawLogListResult.getBody();
        VerificationResult verification = this.verifier.verify(body, rawLogListResult.getSignature());
        if (verification instanceof VerificationResult.Valid) {
            // The signature is checked over the raw bytes, and the body is decoded as UTF-8 only
            // after that check passes, so the exact received bytes are what get verified.
            return this.parser.parse(new String(body, Charsets.UTF_8));
        }
        if (verification instanceof VerificationResult.Invalid) {
            return new VerificationFailure((VerificationResult.Invalid) verification);
        }
        throw new NoWhenBranchMatchedException();
    }

    private final LogListResult.Error mapErrorResult(RawLogListResult.Failure rawLogListResult) {
        if (rawLogListResult instanceof NetworkFailure) {
            return new NetworkLogListError(((NetworkFailure) rawLogListResult).getException());
        }
        if (rawLogListResult instanceof HttpFailure) {
            return new HttpLogListError(((HttpFailure) rawLogListResult).getStatusCode());
        }
        // Any failure other than a network or HTTP failure collapses into the single shared
        // UnknownFailure instance.
        return UnknownFailure.INSTANCE;
    }
}
