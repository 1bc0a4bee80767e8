/*
 * Holds a Rainbow public key as a document length, two short matrices and a short constant vector,
 * and encodes it through the library's ASN.1 structure under the Rainbow object identifier.
 * getSecondMatrix() and getConstantVector() hand out copies, while getFirstMatrix() hands out the
 * stored array. equals reads the other key through those getters, so each comparison copies its
 * second matrix and vector.
 */
package app.crypto.rainbow;

import java.security.PublicKey;

import app.arrays.NumericArrays;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.util.Arrays;

import certutil.CertificateEncoder;

import l8.RainbowPublicKeySpec;

public class RainbowPublicKey
    implements PublicKey
{
    /**
     * Goes into the encoding and seeds hashCode.
     */
    private int docLength;
    private short[][] firstMatrix;
    private short[][] secondMatrix;
    private short[] constantVector;

    /**
     * The arrays are stored by reference; later writes by the caller to them change this key.
     */
    public RainbowPublicKey(int docLength, short[][] firstMatrix, short[][] secondMatrix, short[] constantVector)
    {
        this.docLength = docLength;
        this.firstMatrix = firstMatrix;
        this.secondMatrix = secondMatrix;
        this.constantVector = constantVector;
    }

    public RainbowPublicKey(RainbowPublicKeySpec pubKey)
    {
        this(pubKey.getDocLength(), pubKey.getFirstMatrix(), pubKey.getSecondMatrix(), pubKey.getConstantVector());
    }

    /**
     * Unlike the other two array getters, this returns the stored matrix itself.
     */
    public short[][] getFirstMatrix()
    {
        return firstMatrix;
    }

    public short[] getConstantVector()
    {
        return Arrays.clone(constantVector);
    }

    public short[][] getSecondMatrix()
    {
        // Each row is cloned into a new outer array, so writes to the result never reach this key.
        short[][] m = new short[secondMatrix.length][];

        for (int i = 0; i != m.length; i++)
        {
            m[i] = Arrays.clone(secondMatrix[i]);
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

        // Document lengths are compared first, so keys of different lengths skip the array
        // comparisons.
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
        // The arrays go into the ASN.1 structure as they are, with no copies.
        org.bouncycastle.pqc.asn1.RainbowPublicKey pubKey = new org.bouncycastle.pqc.asn1.RainbowPublicKey(docLength, firstMatrix, secondMatrix, constantVector);
        AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE);

        // The bytes come from CertificateEncoder, and getFormat() reports them as "X.509".
        return CertificateEncoder.encode(algorithmIdentifier, pubKey);
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public int hashCode()
    {
        // Same 37-multiplier scheme as the private key, seeded with docLength and wrapping on int
        // overflow.
        int result = docLength;

        result = result * 37 + Arrays.hashCode(firstMatrix);
        result = result * 37 + Arrays.hashCode(secondMatrix);
        result = result * 37 + Arrays.hashCode(constantVector);

        return result;
    }
}
