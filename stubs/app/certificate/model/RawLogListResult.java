// Stand-in for the certificate-transparency library's raw log-list download result (RawLogListResult), which no registry serves.
package app.certificate.model;

/** A downloaded log list with its signature, or a failure to download it. */
public abstract class RawLogListResult {
    public static final class Signed extends RawLogListResult {
        private final byte[] body;
        private final byte[] signature;

        public Signed(byte[] body, byte[] signature) {
            this.body = body;
            this.signature = signature;
        }

        public byte[] getBody() {
            return body;
        }

        public byte[] getSignature() {
            return signature;
        }
    }

    public abstract static class Failure extends RawLogListResult {
    }
}
