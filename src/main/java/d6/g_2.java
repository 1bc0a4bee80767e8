package d6;

/**
 * SHA-384 runs the same engine with its own initial values and only 48 bytes of output. out needs
 * 48 free bytes from outOff.
 */
public class g_2
    extends c_2
{
    @Override
    public String b()
    {
        return "SHA-384";
    }

    @Override
    public int c()
    {
        return 48;
    }

    @Override
    public int a(byte[] out, int outOff)
    {
        // n() must run before the words are read. r() then reloads the initial values so the
        // instance can hash the next message.
        n();

        // only the first six chaining words make up the 48-byte result
        o8.e_2.h(e, out, outOff); outOff += 8;
        o8.e_2.h(f, out, outOff); outOff += 8;
        o8.e_2.h(g, out, outOff); outOff += 8;
        o8.e_2.h(h, out, outOff); outOff += 8;
        o8.e_2.h(this.i, out, outOff); outOff += 8;
        o8.e_2.h(j, out, outOff);

        r();

        return 48;
    }

    /**
     * reset the chaining variables to the IV values.
     */
    @Override
    public void r()
    {
        // super.r() runs first and the eight SHA-384 words follow. All eight are loaded even
        // though only six reach the output.
        super.r();

        /* SHA-384 initial hash value */

        e = 0xcbbb9d5dc1059ed8L;
        f = 0x629a292a367cd507L;
        g = 0x9159015a3070dd17L;
        h = 0x152fecd8f70e5939L;
        i = 0x67332667ffc00b31L;
        j = 0x8eb44a8768581511L;
        k = 0xdb0c2e0d64f98fa7L;
        l = 0x47b5481dbefa4fa4L;
    }
}
