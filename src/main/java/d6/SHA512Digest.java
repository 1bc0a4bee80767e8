/*
 * Computes SHA-512 on top of LongDigest, which does the buffering, padding and compression; this
 * class supplies the name, the 64-byte size, the initial words and the final packing.
 */
package d6;

import org.bouncycastle.crypto.digests.LongDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

public class SHA512Digest
    extends LongDigest
{
    @Override
    public String getAlgorithmName()
    {
        return "SHA-512";
    }

    @Override
    public int getDigestSize()
    {
        return 64;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        // finish() runs before the words are written. reset() afterwards reloads the standard SHA-512
        // initial values for the next message.
        finish();

        // Eight 64-bit words written big-endian fill 64 bytes, so out needs 64 free bytes starting
        // at outOff.
        Pack.longToBigEndian(H1, out, outOff); outOff += 8;
        Pack.longToBigEndian(H2, out, outOff); outOff += 8;
        Pack.longToBigEndian(H3, out, outOff); outOff += 8;
        Pack.longToBigEndian(H4, out, outOff); outOff += 8;
        Pack.longToBigEndian(H5, out, outOff); outOff += 8;
        Pack.longToBigEndian(H6, out, outOff); outOff += 8;
        Pack.longToBigEndian(H7, out, outOff); outOff += 8;
        Pack.longToBigEndian(H8, out, outOff);

        reset();

        return 64;
    }

    @Override
    public void reset()
    {
        // LongDigest's reset clears the buffer and the byte counts, and the eight initial words
        // are loaded after it.
        super.reset();

        /* SHA-512 initial hash value */

        H1 = 0x6a09e667f3bcc908L;
        H2 = 0xbb67ae8584caa73bL;
        H3 = 0x3c6ef372fe94f82bL;
        H4 = 0xa54ff53a5f1d36f1L;
        H5 = 0x510e527fade682d1L;
        H6 = 0x9b05688c2b3e6c1fL;
        H7 = 0x1f83d9abfb41bd6bL;
        H8 = 0x5be0cd19137e2179L;
    }

    // LongDigest is also Memoable and EncodableDigest
    @Override
    public Memoable copy()
    {
        // The new digest starts from initial state, and copyIn then overwrites it with this
        // digest's words and buffer.
        SHA512Digest d = new SHA512Digest();
        d.copyIn(this);
        return d;
    }

    @Override
    public void reset(Memoable other)
    {
        // A Memoable of another class fails this cast with ClassCastException.
        copyIn((SHA512Digest)other);
    }

    @Override
    public byte[] getEncodedState()
    {
        // The size and layout of the encoded state come from LongDigest.
        byte[] encoded = new byte[getEncodedStateSize()];
        populateState(encoded);
        return encoded;
    }
}
