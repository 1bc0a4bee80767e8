package d6;

import org.bouncycastle.crypto.Xof;
import org.bouncycastle.crypto.digests.KeccakDigest;

/**
 * SHAKE extendable-output digest with a bit length of 128 or 256.
 */
public class SHAKEDigest
        extends KeccakDigest
        implements Xof
{
    /**
     * @param bitLength 128 or 256.
     */
    public SHAKEDigest(int bitLength)
    {
        // The length is checked while building the superclass argument, so an unsupported value
        // throws before the superclass constructor runs.
        super(checkBitLength(bitLength));
    }

    /**
     * Only 128 and 256 pass. Any other value, such as 224, throws.
     */
    private static int checkBitLength(int bitLength)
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
    public int getDigestSize()
    {
        // The default output is twice the bit length: 32 bytes for SHAKE128, 64 for SHAKE256.
        return fixedOutputLength / 4;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        return doFinal(out, outOff, getDigestSize());
    }

    @Override
    public String getAlgorithmName()
    {
        return "SHAKE" + fixedOutputLength;
    }

    @Override
    public int doFinal(byte[] out, int outOff, int outLen)
    {
        // doFinal resets after the output. doOutput does not.
        int rv = doOutput(out, outOff, outLen);

        reset();

        return rv;
    }

    public int doOutput(byte[] out, int outOff, int outLen)
    {
        if (!squeezing)
        {
            absorbBits(0xF, 4);
        }

        // The cast to long keeps the bit count exact. For example, 300,000,000 bytes is 2.4e9
        // bits, which overflows int.
        squeeze(out, outOff, (long)outLen * 8);

        return outLen;
    }
}
