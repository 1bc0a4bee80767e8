package d6;

/**
 * The full SHA-512 result is eight words of 8 bytes, so out needs 64 free bytes from outOff.
 */
public class h_2
    extends c_2
{
    @Override
    public String b()
    {
        return "SHA-512";
    }

    @Override
    public int c()
    {
        return 64;
    }

    @Override
    public int a(byte[] out, int outOff)
    {
        // n() runs before the words are written. r() afterwards reloads the standard SHA-512
        // initial values for the next message.
        n();

        o8.e_2.h(e, out, outOff); outOff += 8;
        o8.e_2.h(f, out, outOff); outOff += 8;
        o8.e_2.h(g, out, outOff); outOff += 8;
        o8.e_2.h(h, out, outOff); outOff += 8;
        o8.e_2.h(i, out, outOff); outOff += 8;
        o8.e_2.h(j, out, outOff); outOff += 8;
        o8.e_2.h(k, out, outOff); outOff += 8;
        o8.e_2.h(l, out, outOff);

        r();

        return 64;
    }

    @Override
    public void r()
    {
        super.r();

        /* SHA-512 initial hash value */

        e = 0x6a09e667f3bcc908L;
        f = 0xbb67ae8584caa73bL;
        g = 0x3c6ef372fe94f82bL;
        h = 0xa54ff53a5f1d36f1L;
        i = 0x510e527fade682d1L;
        j = 0x9b05688c2b3e6c1fL;
        k = 0x1f83d9abfb41bd6bL;
        l = 0x5be0cd19137e2179L;
    }
}
