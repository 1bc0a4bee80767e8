/*
 * Carries the parts of a public key as a KeySpec: an int document length, two short matrices and a
 * short vector, set once by the constructor and read back through getters with no checks.
 */
package l8;

import java.security.spec.KeySpec;

public class RainbowPublicKeySpec
        implements KeySpec
{
    private int docLength;
    private short[][] firstMatrix;
    private short[][] secondMatrix;
    private short[] constantVector;


    /**
     * The arrays are kept as passed, not copied.
     */
    public RainbowPublicKeySpec(int docLength, short[][] firstMatrix, short[][] secondMatrix, short[] constantVector)
    {
        this.docLength = docLength;
        this.firstMatrix = firstMatrix;
        this.secondMatrix = secondMatrix;
        this.constantVector = constantVector;
    }

    /**
     * Returns the stored array itself, so a caller's writes change this spec; the other array
     * getters do the same.
     */
    public short[][] getFirstMatrix()
    {
        return firstMatrix;
    }

    public short[] getConstantVector()
    {
        return constantVector;
    }

    public short[][] getSecondMatrix()
    {
        return secondMatrix;
    }

    public int getDocLength()
    {
        return docLength;
    }

}
