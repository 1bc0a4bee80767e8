/*
 * Carries a decoded PEM body with its headers, which are wrapped read-only; getContent returns the
 * stored array itself, not a copy.
 */
package app.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject
{
    private static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    private List headers;
    private byte[] content;

    public PemObject(String type, List headers, byte[] content)
    {
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    public byte[] getContent()
    {
        return content;
    }
}
