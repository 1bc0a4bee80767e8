/*
 * Holds one name/value pair from a PEM header block, with equality and hashing over both parts and
 * null allowed in either.
 */
package app.pem;

public class PemHeader
{
    private String name;
    private String value;

    public PemHeader(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    private int hashPart(String s)
    {
        if (s == null)
        {
            return 1;
        }
        return s.hashCode();
    }

    private boolean equalParts(String a, String b)
    {
        if (a == b)
        {
            return true;
        }
        if (a == null || b == null)
        {
            return false;
        }
        return a.equals(b);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PemHeader))
        {
            return false;
        }
        PemHeader other = (PemHeader)o;
        if (other == this)
        {
            return true;
        }
        return equalParts(this.name, other.name)
                && equalParts(this.value, other.value);
    }

    @Override
    public int hashCode()
    {
        // A null part counts as 1, so two all-null headers both hash to 1 + 31 * 1 = 32, which
        // keeps hashing consistent with equals.
        return hashPart(this.name) + 31 * hashPart(this.value);
    }
}
