package app.crypto.rainbow;

import java.security.PublicKey;

import app.arrays.NumericArrays;
import app.asn1.DerNull;
import app.pqc.PqcObjectIds;
import app.pqc.RainbowPublicKeyData;
import app.util.ByteArrays;
import app.x509.AlgorithmIdentifier;

import certutil.CertificateEncoder;

import keys.RainbowKeySpec;

/**
 * getConstantVector and getSecondMatrix return copies, while getFirstMatrix returns the held array
 * itself.
 */
public class RainbowPublicKey
    implements PublicKey
{
    private int docLength;
    private short[][] firstMatrix;
    private short[][] secondMatrix;
    private short[] constantVector;

    public RainbowPublicKey(int docLength, short[][] firstMatrix, short[][] secondMatrix, short[] constantVector)
    {
        this.docLength = docLength;
        this.firstMatrix = firstMatrix;
        this.secondMatrix = secondMatrix;
        this.constantVector = constantVector;
    }

    public RainbowPublicKey(RainbowKeySpec pubKey)
    {
        this(pubKey.getVectorLength(), pubKey.getMatrixA(), pubKey.getMatrixB(), pubKey.getVectorC());
    }

    public short[][] getFirstMatrix()
    {
        return firstMatrix;
    }

    public short[] getConstantVector()
    {
        return ByteArrays.cloneShorts(constantVector);
    }

    /**
     * Each row is copied, so writing into the returned matrix leaves this key unchanged.
     */
    public short[][] getSecondMatrix()
    {
        short[][] m = new short[secondMatrix.length][];

        for (int i = 0; i != m.length; i++)
        {
            m[i] = ByteArrays.cloneShorts(secondMatrix[i]);
        }

        return m;
    }

    public int getDocLength()
    {
        return docLength;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof RainbowPublicKey))
        {
            return false;
        }

        RainbowPublicKey otherKey = (RainbowPublicKey)o;

        // getConstantVector returns a copy, so this comparison is by content only. The cheap
        // docLength check runs first and short-circuits the array comparisons.
        return docLength == otherKey.getDocLength()
            && NumericArrays.shorts2DEqual(firstMatrix, otherKey.getFirstMatrix())
            && NumericArrays.shorts2DEqual(secondMatrix, otherKey.getSecondMatrix())
            && NumericArrays.shortArraysEqual(constantVector, otherKey.getConstantVector());
    }

    @Override
    public final String getAlgorithm()
    {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded()
    {
        RainbowPublicKeyData pubKey = new RainbowPublicKeyData(docLength, firstMatrix, secondMatrix, constantVector);
        AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PqcObjectIds.rainbow, DerNull.INSTANCE);

        return CertificateEncoder.encode(algorithmIdentifier, pubKey);
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    /**
     * This must use the same four fields as equals. Example: with docLength 3 and a firstMatrix
     * hash of 5, the first step gives 3*37+5 = 116. Overflow wraps silently.
     */
    @Override
    public int hashCode()
    {
        int result = docLength;

        result = result * 37 + ByteArrays.deepHashCode(firstMatrix);
        result = result * 37 + ByteArrays.deepHashCode(secondMatrix);
        result = result * 37 + ByteArrays.shortsHashCode(constantVector);

        return result;
    }
}
