/*
 * Checks small helpers in isolation: MaxSizeInterceptor in an OkHttp client against MockWebServer,
 * closing of LimitedInputStream, the byte-array converter, Base64Codec, the public-key hash and
 * the stack-trace text.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

/** Response size limit over MockWebServer; byte-array converter, Base64, public-key hash, stack trace text. */
public class LibraryUtilTest {
    /**
     * Builds a client with the interceptor, adds a Max-Size header only when a value is given and
     * returns the body text; try-with-resources closes the response.
     */
    private static String fetch(MockWebServer server, String maxSize) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MaxSizeInterceptor()).build();
        Request.Builder request = new Request.Builder().url(server.url("/list"));
        if (maxSize != null) {
            request.header("Max-Size", maxSize);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void bodyOverTheLimitIsTurnedDownAndTheHeaderIsNotSent() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Three identical 10-byte responses, one for each fetch below.
            server.enqueue(new MockResponse().setBody("0123456789"));
            server.enqueue(new MockResponse().setBody("0123456789"));
            server.enqueue(new MockResponse().setBody("0123456789"));
            // A limit equal to the body size, 10, still lets the body through.
            assertEquals("0123456789", fetch(server, "10"));
            // Reads the first recorded request: the interceptor must strip Max-Size before the
            // request reaches the server.
            assertNull(server.takeRequest().getHeader("Max-Size"));
            // A value that is not a number leaves the body through as it is.
            assertEquals("0123456789", fetch(server, "many"));
            try {
                fetch(server, "9");
                fail();
            } catch (IOException e) {
                // A limit of 9 under a 10-byte body must fail with an IOException that
                // isTooBigException recognises.
                assertTrue(SizeLimitExceptionKt.isTooBigException(e));
            }
        }
    }

    @Test
    public void closingTheLimitedStreamClosesTheOriginal() throws IOException {
        // An array holds the flag so the anonymous subclass can set it.
        boolean[] closed = {false};
        InputStream original = new ByteArrayInputStream(new byte[] {1}) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        new LimitedInputStream(original, 1).close();
        assertTrue(closed[0]);
    }

    @Test
    public void converterBase64HashAndStackTrace() throws Exception {
        ResponseBody body = ResponseBody.create(null, new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3},
                new ByteArrayConverterFactory().responseBodyConverter(byte[].class, null, null).convert(body));
        assertEquals("AQID", Base64Codec.instance.encode(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, Base64Codec.instance.decode("AQID"));
        PublicKey key = KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic();
        // The hash must equal SHA-256 over the key's encoded form.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()), PublicKeyHashKt.sha256Hash(key));
        String trace = StackTracesKt.stringStackTrace(new IllegalStateException("boom"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        // The exception is created in this method, so its name appears in the trace.
        assertTrue(trace.contains("converterBase64HashAndStackTrace"));
    }
}
