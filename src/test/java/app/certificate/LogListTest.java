/*
 * A v2 log list is signed here with a generated RSA key and fed through LogListResultHandler,
 * built from a LogListSignatureVerifier on that key and a DefaultLogListParser. Each case goes
 * through handle, which signs the exact body bytes, may corrupt one byte and then wraps body and
 * signature in RawLogListResult.Signed. The tests check which logs survive parsing and what their
 * keys and end times are. They also check the result type for a changed body, malformed JSON, an
 * undecodable log key and an HTTP failure that never reaches verification.
 */
package app.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

import app.certificate.loglist.DefaultLogListParser;
import app.certificate.loglist.LogListResultHandler;
import app.certificate.loglist.LogListSignatureVerifier;
import app.certificate.model.LogEntry;
import app.certificate.model.LogListResult;
import app.certificate.model.RawLogListResult;
import app.certificate.result.HttpFailure;
import app.certificate.result.HttpLogListError;
import app.certificate.result.InvalidKeyError;
import app.certificate.result.JsonParseError;
import app.certificate.result.VerificationFailure;
import app.certificate.result.VerificationResult;

/** A v2 log list signed with a key the test makes verifies and parses; tampered, broken and failed lists give their errors. */
public class LogListTest {
    /**
     * Created once when the class loads. It both signs every list and is the verifier's key, and
     * its public key also appears as a log key inside the list.
     */
    private static final KeyPair SIGNER = pair("RSA", 2048);

    /**
     * Checked exceptions become AssertionError, so this can run from a static field initializer.
     */
    private static KeyPair pair(String algorithm, int size) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm);
            g.initialize(size);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The public key's standard encoding as Base64, which is the form the list's "key" fields
     * take.
     */
    private static String key(KeyPair p) {
        return Base64.getEncoder().encodeToString(p.getPublic().getEncoded());
    }

    /**
     * The signature covers the UTF-8 bytes exactly as they are handed to the handler. Any change
     * made after signing must therefore show up as a verification failure.
     */
    private static LogListResult handle(String json, boolean tamper) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(SIGNER.getPrivate());
        s.update(body);
        byte[] signature = s.sign();
        if (tamper) {
            // Flips the lowest bit of a byte near the end after signing, so the bytes no longer
            // match the signature.
            body[body.length - 2] ^= 1;
        }
        // A new handler each call, so no state carries over between cases.
        LogListResultHandler handler = new LogListResultHandler(
                new LogListSignatureVerifier(SIGNER.getPublic()), new DefaultLogListParser());
        return handler.handle(new RawLogListResult.Signed(body, signature));
    }

    /**
     * Two operators: the first has a usable and a retired log whose keys are filled in with
     * String.format. The second has a pending log and a log with no state, both keyed "bad". The
     * expected two results show those two entries are dropped without a key error.
     */
    private static final String LIST = "{\"operators\":[{\"name\":\"a\",\"logs\":["
            + "{\"key\":\"%s\",\"state\":{\"usable\":{\"timestamp\":\"2020-01-01T00:00:00Z\"}}},"
            + "{\"key\":\"%s\",\"state\":{\"retired\":{\"timestamp\":\"2021-01-01T00:00:00Z\"}}}]},"
            + "{\"logs\":[{\"key\":\"bad\",\"state\":{\"pending\":{\"timestamp\":\"2020-01-01T00:00:00Z\"}}},"
            + "{\"key\":\"bad\"}]}]}";

    @Test
    public void signedListVerifiesAndKeepsUsableAndRetiredLogs() throws Exception {
        // An EC key shows that log keys need not share the signer's algorithm.
        KeyPair ec = pair("EC", 256);
        LogListResult result = handle(String.format(LIST, key(SIGNER), key(ec)), false);
        List<LogEntry> logs = ((LogListResult.Success) result).getLogs();
        assertEquals(2, logs.size());
        assertEquals(SIGNER.getPublic(), logs.get(0).getKey());
        // A usable log has no end, so validUntil is null.
        assertNull(logs.get(0).getValidUntil());
        assertEquals(ec.getPublic(), logs.get(1).getKey());
        // A retired log's validUntil is its retired timestamp in epoch milliseconds.
        assertEquals(Long.valueOf(1609459200000L), logs.get(1).getValidUntil());
    }

    @Test
    public void tamperedListFailsVerification() throws Exception {
        LogListResult result = handle(String.format(LIST, key(SIGNER), key(SIGNER)), true);
        // Mismatch is a singleton, so identity is compared.
        assertSame(VerificationResult.Invalid.Mismatch.INSTANCE, ((VerificationFailure) result).result);
    }

    @Test
    public void badJsonBadKeyAndHttpFailureGiveTheirErrors() throws Exception {
        // "operators" holding a number instead of an array fails parsing after the signature has
        // checked out.
        assertTrue(handle("{\"operators\": 5}", false) instanceof JsonParseError);
        String badKey = Base64.getEncoder().encodeToString(new byte[] {1, 2, 3});
        LogListResult invalid = handle(String.format(LIST, key(SIGNER), badKey), false);
        // The error carries the offending Base64 text unchanged.
        assertEquals(badKey, ((InvalidKeyError) invalid).key);
        LogListResultHandler handler = new LogListResultHandler(
                new LogListSignatureVerifier(SIGNER.getPublic()), new DefaultLogListParser());
        // The failure's status code passes through unchanged.
        assertEquals(503, ((HttpLogListError) handler.handle(new HttpFailure(503))).statusCode);
    }
}
