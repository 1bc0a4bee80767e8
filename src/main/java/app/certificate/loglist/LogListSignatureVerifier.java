/*
 * Checks a log list body against its detached signature with SHA256withRSA, using one public key
 * that is either given or built in. Every outcome comes back as a VerificationResult: Valid, a
 * plain mismatch, or an Invalid case that wraps the thrown exception.
 */
package app.certificate.loglist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import app.certificate.result.DefaultPublicKeys;
import app.certificate.result.VerificationResult;

public final class LogListSignatureVerifier {
    private final PublicKey publicKey;

    public LogListSignatureVerifier(PublicKey publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        this.publicKey = publicKey;
    }

    // Bit 0 of defaults selects the built-in log list key
    public LogListSignatureVerifier(PublicKey publicKey, int defaults, DefaultConstructorMarker marker) {
        // Passing defaults = 1 ignores the key argument, so null is accepted there;
        // LogListResultHandler relies on this.
        this((defaults & 1) != 0 ? DefaultPublicKeys.getLogListPublicKey() : publicKey);
    }

    public final VerificationResult verify(byte[] message, byte[] signature) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Signature verifier;
        try {
            // A new Signature object is created for each call, so no state carries over between
            // verifications.
            verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(this.publicKey);
            verifier.update(message);
            if (verifier.verify(signature)) {
                return VerificationResult.Valid.INSTANCE;
            }
            // A signature that is checked without error but does not match is reported as
            // Mismatch, which is distinct from the exception cases below.
            return VerificationResult.Invalid.Mismatch.INSTANCE;
        } catch (SignatureException exception) {
            return new VerificationResult.Invalid.SignatureFailure(exception);
        } catch (InvalidKeyException exception) {
            return new VerificationResult.Invalid.BadKey(exception);
        } catch (NoSuchAlgorithmException exception) {
            return new VerificationResult.Invalid.UnsupportedAlgorithm(exception);
        }
    }
}
