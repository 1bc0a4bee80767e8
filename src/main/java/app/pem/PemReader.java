/*
 * Parses PEM text from a Reader. readPemObject skips lines up to a BEGIN marker, then loadObject
 * gathers header and Base64 body lines until the matching END marker and decodes the body into a
 * PemObject. Both read the same buffered stream, so each call continues where the last one
 * stopped.
 */
package app.pem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Base64;

public class PemReader extends BufferedReader
{
    public PemReader(Reader reader)
    {
        super(reader);
    }

    /**
     * Read the next PEM object as a PemObject.
     *
     * @return a PemObject representing the next object in the Reader, null
     * if there isn't one.
     * @throws IOException in case of a parsing error.
     */
    public PemObject readPemObject()
    {
        try
        {
            String line;

            while ((line = readLine()) != null)
            {
                if (line.startsWith("-----BEGIN "))
                {
                    String type = line.substring(11);

                    int index = type.indexOf('-');
                    // Example: "-----BEGIN CERTIFICATE-----" leaves "CERTIFICATE-----", where the
                    // first '-' is at 11 and the length is 16; 16 - 11 = 5, so the label is
                    // "CERTIFICATE". A label containing '-' or a line without the five trailing
                    // dashes stops the scan and returns null.
                    if (index > 0 && type.endsWith("-----") && type.length() - index == 5)
                    {
                        return loadObject(type.substring(0, index));
                    }
                    break;
                }
            }

            return null;
        }
        catch (IOException e)
        {
            // Reader failures reach the caller as the original IOException, not wrapped.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    private PemObject loadObject(String type)
            throws IOException
    {
        String line;
        String endMarker = "-----END " + type;
        StringBuffer buf = new StringBuffer();
        List headers = new ArrayList();

        while ((line = readLine()) != null)
        {
            // Any line with a colon is a header, split at its first colon, with only the value
            // trimmed.
            if (line.indexOf(":") >= 0)
            {
                int index = line.indexOf(':');
                String hdr = line.substring(0, index);
                String value = line.substring(index + 1).trim();

                headers.add(new PemHeader(hdr, value));

                continue;
            }

            if (line.indexOf(endMarker) != -1)
            {
                break;
            }

            buf.append(line.trim());
        }

        // Input that ends before the END marker raises IOException, which readPemObject passes on.
        if (line == null)
        {
            throw new IOException(endMarker + " not found");
        }

        return new PemObject(type, headers, Base64.decode(buf.toString()));
    }
}
