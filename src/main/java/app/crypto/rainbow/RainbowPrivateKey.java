/*
 * Holds a Rainbow private key as two short matrices, two short vectors, an int index array and an
 * array of TileLookup layers, and turns it into PKCS#8 bytes. The spec constructor converts the
 * library's Layer objects into TileLookup through tiles(), and getEncoded() converts them back
 * through layers() before building the library's ASN.1 key. equals and hashCode read every field,
 * including each layer in turn, so the layers array must be non-null for either to return.
 */
package app.crypto.rainbow;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import app.arrays.NumericArrays;
import app.tilemap.TileLookup;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.rainbow.Layer;
import org.bouncycastle.pqc.jcajce.spec.RainbowPrivateKeySpec;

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
        // Only the layers are converted here; every array from the spec is passed on as the same
        // object.
        this(privKey.getInvA1(), privKey.getB1(), privKey.getInvA2(), privKey.getB2(), privKey.getVi(), tiles(privKey.getLayers()));
    }

    /**
     * The arrays are stored as given with no copy, so the caller and this key share them from here
     * on.
     */
    public RainbowPrivateKey(short[][] firstMatrix, short[] firstVector, short[][] secondMatrix, short[] secondVector, int[] vinegarIndices, TileLookup[] layers)
    {
        this.firstMatrix = firstMatrix;
        this.firstVector = firstVector;
        this.secondMatrix = secondMatrix;
        this.secondVector = secondVector;
        this.vinegarIndices = vinegarIndices;
        this.layers = layers;
    }

    /**
     * Each getter returns the stored array itself, so a caller that writes into it changes this
     * key's equals, hashCode and encoded bytes.
     */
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

    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof RainbowPrivateKey))
        {
            return false;
        }

        RainbowPrivateKey otherKey = (RainbowPrivateKey)o;

        // Each later step keeps a false result once one comparison fails, because && stops
        // evaluating on false.
        boolean isEqual = true;

        isEqual = isEqual && NumericArrays.shorts2DEqual(firstMatrix, otherKey.getFirstMatrix());
        isEqual = isEqual && NumericArrays.shorts2DEqual(secondMatrix, otherKey.getSecondMatrix());

        isEqual = isEqual && NumericArrays.shortArraysEqual(firstVector, otherKey.getFirstVector());
        isEqual = isEqual && NumericArrays.shortArraysEqual(secondVector, otherKey.getSecondVector());

        isEqual = isEqual && Arrays.equals(vinegarIndices, otherKey.getVinegarIndices());

        // Checking lengths first keeps layers[i] and the other key's layers[i] in range for the
        // whole loop below.
        if (layers.length != otherKey.getLayers().length)
        {
            return false;
        }

        // The loop visits every layer even after a mismatch, and &= leaves the result true only if
        // all layers match.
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

    @Override
    public byte[] getEncoded()
    {
        // The library's ASN.1 structure takes Layer objects, so the TileLookup layers are
        // converted back first.
        org.bouncycastle.pqc.asn1.RainbowPrivateKey privateKey = new org.bouncycastle.pqc.asn1.RainbowPrivateKey(firstMatrix, firstVector, secondMatrix, secondVector, vinegarIndices, layers(layers));

        byte[] encoded = null;

        try
        {
            // The algorithm is named by the Rainbow object identifier, with a DER NULL for its
            // parameters.
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE);
            PrivateKeyInfo info = new PrivateKeyInfo(algorithmIdentifier, privateKey);

            // The bytes are a DER PrivateKeyInfo, which is the structure that the "PKCS#8" from
            // getFormat() names.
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

    @Override
    public int hashCode()
    {
        // Seeded with the layer count and multiplied by 37 at each step, with int overflow
        // wrapping; one layer and all-zero array and layer hashes give 37^6 = 2565726409, which
        // wraps to -1729240887.
        int result = layers.length;

        result = result * 37 + org.bouncycastle.util.Arrays.hashCode(firstMatrix);
        result = result * 37 + org.bouncycastle.util.Arrays.hashCode(firstVector);

        result = result * 37 + org.bouncycastle.util.Arrays.hashCode(secondMatrix);
        result = result * 37 + org.bouncycastle.util.Arrays.hashCode(secondVector);

        result = result * 37 + org.bouncycastle.util.Arrays.hashCode(vinegarIndices);

        // Layers are folded in from last to first, the same order equals walks them.
        for (int i = layers.length - 1; i >= 0; i--)
        {
            result = result * 37 + layers[i].hashCode();
        }

        return result;
    }

    // The spec and the ASN.1 structure hold the library's Layer; this key holds TileLookup.
    private static TileLookup[] tiles(Layer[] layers)
    {
        // getVi() and getViNext() are narrowed to byte, so only their low eight bits reach the
        // TileLookup.
        TileLookup[] tiles = new TileLookup[layers.length];
        for (int i = 0; i < layers.length; i++)
        {
            Layer l = layers[i];
            tiles[i] = new TileLookup((byte)l.getVi(), (byte)l.getViNext(), l.getCoeffAlpha(), l.getCoeffBeta(), l.getCoeffGamma(), l.getCoeffEta());
        }
        return tiles;
    }

    private static Layer[] layers(TileLookup[] tiles)
    {
        Layer[] layers = new Layer[tiles.length];
        for (int i = 0; i < tiles.length; i++)
        {
            TileLookup t = tiles[i];
            // Values go into Layer in the same order tiles() reads them out of Layer, so a layer
            // survives the round trip only if each getter used here returns the value given at the
            // matching TileLookup constructor position.
            layers[i] = new Layer((byte)t.getMin(), (byte)t.getMax(), t.getPrimaryTable(), t.getSecondaryTable(), t.getGrid(), t.getRow());
        }
        return layers;
    }
}
