package l8;

import java.security.spec.KeySpec;

public class b_2
        implements KeySpec
{
    private int d;
    private short[][] a;
    private short[][] b;
    private short[] c;


    /**
     * The arrays are kept as passed, not copied. b() returns vectorC and c() returns matrixB.
     */
    public b_2(int vectorLength, short[][] matrixA, short[][] matrixB, short[] vectorC)
    {
        this.d = vectorLength;
        this.a = matrixA;
        this.b = matrixB;
        this.c = vectorC;
    }

    public short[][] a()
    {
        return a;
    }

    public short[] b()
    {
        return c;
    }

    public short[][] c()
    {
        return b;
    }

    public int d()
    {
        return d;
    }

}
