// Stand-in for the certificate-transparency library's signature verification result (VerificationResult), which no registry serves.
package app.certificate.result;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

/** Whether the log list's signature holds, and why not when it does not. */
public abstract class VerificationResult {
    public static final class Valid extends VerificationResult {
        public static final Valid INSTANCE = new Valid();

        private Valid() {
        }
    }

    public abstract static class Invalid extends VerificationResult {
        public static final class Mismatch extends Invalid {
            public static final Mismatch INSTANCE = new Mismatch();

            private Mismatch() {
            }
        }

        public static final class SignatureFailure extends Invalid {
            public final SignatureException exception;

            public SignatureFailure(SignatureException exception) {
                this.exception = exception;
            }
        }

        public static final class BadKey extends Invalid {
            public final InvalidKeyException exception;

            public BadKey(InvalidKeyException exception) {
                this.exception = exception;
            }
        }

        public static final class UnsupportedAlgorithm extends Invalid {
            public final NoSuchAlgorithmException exception;

            public UnsupportedAlgorithm(NoSuchAlgorithmException exception) {
                this.exception = exception;
            }
        }
    }
}
