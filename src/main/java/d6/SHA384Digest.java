package d6;

import org.bouncycastle.crypto.digests.LongDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

/**
 * SHA-384 runs the same engine with its own initial values and only 48 bytes of output. out needs
 * 48 free bytes from outOff.
 */
public class SHA384Digest
    extends LongDigest
{
    @Override
    public String getAlgorithmName()
    {
        return "SHA-384";
    }

    @Override
    public int getDigestSize()
    {
        return 48;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        // finish() must run before the words are read. reset() then reloads the initial values so the
        // instance can hash the next message.
        finish();

        // only the first six chaining words make up the 48-byte result
        Pack.longToBigEndian(H1, out, outOff); outOff += 8;
        Pack.longToBigEndian(H2, out, outOff); outOff += 8;
        Pack.longToBigEndian(H3, out, outOff); outOff += 8;
        Pack.longToBigEndian(H4, out, outOff); outOff += 8;
        Pack.longToBigEndian(H5, out, outOff); outOff += 8;
        Pack.longToBigEndian(H6, out, outOff);

        reset();

        return 48;
    }

    /**
     * reset the chaining variables to the IV values.
     */
    @Override
    public void reset()
    {
        // super.reset() runs first and the eight SHA-384 words follow. All eight are loaded even
        // though only six reach the output.
        super.reset();

        /* SHA-384 initial hash value */

        H1 = 0xcbbb9d5dc1059ed8L;
        H2 = 0x629a292a367cd507L;
        H3 = 0x9159015a3070dd17L;
        H4 = 0x152fecd8f70e5939L;
        H5 = 0x67332667ffc00b31L;
        H6 = 0x8eb44a8768581511L;
        H7 = 0xdb0c2e0d64f98fa7L;
        H8 = 0x47b5481dbefa4fa4L;
    }

    // LongDigest is also Memoable and EncodableDigest
    @Override
    public Memoable copy()
    {
        SHA384Digest d = new SHA384Digest();
        d.copyIn(this);
        return d;
    }

    @Override
    public void reset(Memoable other)
    {
        copyIn((SHA384Digest)other);
    }

    @Override
    public byte[] getEncodedState()
    {
        byte[] encoded = new byte[getEncodedStateSize()];
        populateState(encoded);
        return encoded;
    }
}
