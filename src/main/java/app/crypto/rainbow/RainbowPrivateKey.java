package app.crypto.rainbow;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import app.arrays.NumericArrays;
import app.asn1.DerNull;
import app.pkcs.PrivateKeyInfo;
import app.pqc.PqcObjectIds;
import app.pqc.RainbowPrivateKeyData;
import app.tilemap.TileLookup;
import app.util.ByteArrays;
import app.x509.AlgorithmIdentifier;

import keys.RainbowPrivateKeySpec;

/**
 * Holds the key parts exactly as passed in. The constructors and getters share these arrays with
 * callers rather than copying them.
 */
public class RainbowPrivateKey
    implements PrivateKey
{
    private short[][] firstMatrix;
    private short[] firstVector;
    private short[][] secondMatrix;
    private short[] secondVector;
    private int[] vinegarIndices;
    private TileLookup[] layers;

    public RainbowPrivateKey(RainbowPrivateKeySpec privKey)
    {
        this(privKey.getFirstMatrix(), privKey.getFirstVector(), privKey.getSecondMatrix(), privKey.getSecondVector(), privKey.getVinegarIndices(), privKey.getLayers());
    }

    public RainbowPrivateKey(short[][] firstMatrix, short[] firstVector, short[][] secondMatrix, short[] secondVector, int[] vinegarIndices, TileLookup[] layers)
    {
        this.firstMatrix = firstMatrix;
        this.firstVector = firstVector;
        this.secondMatrix = secondMatrix;
        this.secondVector = secondVector;
        this.vinegarIndices = vinegarIndices;
        this.layers = layers;
    }

    public short[] getFirstVector()
    {
        return firstVector;
    }

    public short[] getSecondVector()
    {
        return secondVector;
    }

    public short[][] getFirstMatrix()
    {
        return firstMatrix;
    }

    public short[][] getSecondMatrix()
    {
        return secondMatrix;
    }

    public TileLookup[] getLayers()
    {
        return layers;
    }

    /**
     * Arrays are compared by content. A null argument or an object of another type gives false.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof RainbowPrivateKey))
        {
            return false;
        }

        RainbowPrivateKey otherKey = (RainbowPrivateKey)o;

        boolean isEqual = true;

        isEqual = isEqual && NumericArrays.shorts2DEqual(firstMatrix, otherKey.getFirstMatrix());
        isEqual = isEqual && NumericArrays.shorts2DEqual(secondMatrix, otherKey.getSecondMatrix());

        isEqual = isEqual && NumericArrays.shortArraysEqual(firstVector, otherKey.getFirstVector());
        isEqual = isEqual && NumericArrays.shortArraysEqual(secondVector, otherKey.getSecondVector());

        isEqual = isEqual && Arrays.equals(vinegarIndices, otherKey.getVinegarIndices());

        // Layer counts are compared before the loop so that indexing the other key's layers stays
        // in range. A mismatch returns at once.
        if (layers.length != otherKey.getLayers().length)
        {
            return false;
        }

        // &= does not short-circuit, so every layer is compared even after a mismatch. The result
        // does not depend on the loop direction.
        for (int i = layers.length - 1; i >= 0; i--)
        {
            isEqual &= layers[i].equals(otherKey.getLayers()[i]);
        }

        return isEqual;
    }

    public int[] getVinegarIndices()
    {
        return vinegarIndices;
    }

    @Override
    public final String getAlgorithm()
    {
        return "Rainbow";
    }

    /**
     * Returns null instead of throwing if encoding fails, so callers must check the result.
     */
    @Override
    public byte[] getEncoded()
    {
        RainbowPrivateKeyData privateKey = new RainbowPrivateKeyData(firstMatrix, firstVector, secondMatrix, secondVector, vinegarIndices, layers);

        byte[] encoded = null;

        try
        {
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PqcObjectIds.rainbow, DerNull.INSTANCE);
            PrivateKeyInfo info = new PrivateKeyInfo(algorithmIdentifier, privateKey);

            encoded = info.getEncoded();
        }
        catch (IOException e)
        {
            // encoding failure leaves the result null
        }

        return encoded;
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    /**
     * This must use the same fields as equals. Example: with 2 layers and a firstMatrix hash of
     * 10, the first step gives 2*37+10 = 84. Overflow wraps silently.
     */
    @Override
    public int hashCode()
    {
        int result = layers.length;

        result = result * 37 + ByteArrays.deepHashCode(firstMatrix);
        result = result * 37 + ByteArrays.shortsHashCode(firstVector);

        result = result * 37 + ByteArrays.deepHashCode(secondMatrix);
        result = result * 37 + ByteArrays.shortsHashCode(secondVector);

        result = result * 37 + ByteArrays.intsHashCode(vinegarIndices);

        for (int i = layers.length - 1; i >= 0; i--)
        {
            result = result * 37 + layers[i].hashCode();
        }

        return result;
    }
}
