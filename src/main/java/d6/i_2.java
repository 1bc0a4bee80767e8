package d6;

/**
 * SHAKE extendable-output digest with a bit length of 128 or 256.
 */
public class i_2
        extends b_2
        implements k7.b_2
{
    /**
     * @param bitLength 128 or 256.
     */
    public i_2(int bitLength)
    {
        // The length is checked while building the superclass argument, so an unsupported value
        // throws before the superclass constructor runs.
        super(r(bitLength));
    }

    /**
     * Only 128 and 256 pass. Any other value, such as 224, throws.
     */
    private static int r(int bitLength)
    {
        switch (bitLength)
        {
        case 128:
        case 256:
            return bitLength;

        default:
            throw new IllegalArgumentException("'bitLength' " + bitLength + " not supported for SHAKE");
        }
    }

    @Override
    public int a(byte[] out, int outOff)
    {
        return f(out, outOff, c());
    }

    @Override
    public String b()
    {
        return "SHAKE" + e;
    }

    @Override
    public int f(byte[] out, int outOff, int outLen)
    {
        // f runs p() after the output. s does not.
        int rv = s(out, outOff, outLen);

        p();

        return rv;
    }

    public int s(byte[] out, int outOff, int outLen)
    {
        if (!f)
        {
            l(0xF, 4);
        }

        // The cast to long keeps the bit count exact. For example, 300,000,000 bytes is 2.4e9
        // bits, which overflows int.
        q(out, outOff, (long)outLen * 8);

        return outLen;
    }
}
