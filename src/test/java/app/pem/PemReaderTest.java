/*
 * Checks PemReader.readPemObject on in-memory text: text before the begin line and header lines
 * are skipped and the body lines are decoded to the object's content, a missing end line raises
 * IOException, and the begin line in the last test gives null.
 */
package app.pem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

/** A PEM object is read back with its content; a missing end marker and a malformed begin line. */
public class PemReaderTest {
    @Test
    public void readsContentAfterHeadersAndSkipsLeadingText() {
        // "junk" comes before the begin line and "Proc-Type: 4,ENCRYPTED" is a header; only the
        // two lines after them make up the content, which must give the five bytes the test
        // expects.
        String pem = "junk\n-----BEGIN TEST KEY-----\nProc-Type: 4,ENCRYPTED\nAQID\nBAU=\n-----END TEST KEY-----\n";
        PemObject object = new PemReader(new StringReader(pem)).readPemObject();
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, object.getContent());
    }

    @Test
    public void missingEndMarkerThrowsIOException() {
        try {
            // Any Exception is caught and its type checked afterwards, so a different exception
            // fails the assertion instead of escaping.
            new PemReader(new StringReader("-----BEGIN X-----\nAQID\n")).readPemObject();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void malformedBeginLineGivesNull() {
        // For this begin line, whose type contains a hyphen, readPemObject returns null rather
        // than an object or an exception.
        assertNull(new PemReader(new StringReader("-----BEGIN RSA-KEY-----\nAQID\n-----END RSA-KEY-----\n")).readPemObject());
    }
}
