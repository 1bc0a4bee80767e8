/*
 * Rainbow public and private keys are built from small fixed matrices and decoded back through
 * Bouncy Castle's ASN.1 classes to check algorithm OID, fields and equality. Further cases check a
 * qTESLA-style key's size check and defensive copies, a labeled byte holder's copy, two OID
 * constants and unsigned byte-to-short conversion.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.rainbow.Layer;
import org.bouncycastle.pqc.jcajce.spec.RainbowPrivateKeySpec;
import org.junit.Test;

import app.arrays.NumericArrays;
import app.crypto.rainbow.RainbowPrivateKey;
import app.crypto.rainbow.RainbowPublicKey;
import app.qtesla.QTESLAPublicKey;
import app.qtesla.SecurityCategory;
import app.labels.LabeledBytesFlagged;
import app.oid.ObjectIds;
import oid.X962Oids;

/** Rainbow and qTESLA-style keys encode and compare; labeled keys copy their bytes; the OID arcs. */
public class PostQuantumKeysTest {
    /**
     * Shared by every matrix and vector slot. Separately built keys hold equal contents, even
     * where the arrays are different objects.
     */
    private static final short[][] M = {{1, 2}, {3, 4}};
    private static final short[] V = {5, 6};

    private static RainbowPrivateKeySpec privateSpec() {
        // A layer with vi 2 and viNext 4, matching the {2, 4} vi array given to the spec.
        Layer layer = new Layer((byte) 2, (byte) 4, new short[][][] {M}, new short[][][] {M}, M, V);
        // Built afresh on each call, so comparing two results checks content equality, not shared
        // arrays.
        return new RainbowPrivateKeySpec(M, V, M, V, new int[] {2, 4}, new Layer[] {layer});
    }

    @Test
    public void rainbowPublicKeyEncodesAsSubjectPublicKeyInfo() throws Exception {
        RainbowPublicKey key = new RainbowPublicKey(new l8.RainbowPublicKeySpec(7, M, M, V));
        // getEncoded must yield a SubjectPublicKeyInfo that Bouncy Castle can read back.
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(key.getEncoded());
        assertEquals(PQCObjectIdentifiers.rainbow, info.getAlgorithm().getAlgorithm());
        org.bouncycastle.pqc.asn1.RainbowPublicKey data =
                org.bouncycastle.pqc.asn1.RainbowPublicKey.getInstance(info.parsePublicKey());
        assertEquals(7, data.getDocLength());
        assertArrayEquals(V, data.getCoeffScalar());
        // Fresh arrays with the same values as M and V: equality and hash code must go by content.
        RainbowPublicKey same = new RainbowPublicKey(7, new short[][] {{1, 2}, {3, 4}}, M, new short[] {5, 6});
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        // Only the doc length differs (8 against 7), and that alone makes the keys unequal.
        assertNotEquals(key, new RainbowPublicKey(8, M, M, V));
    }

    @Test
    public void rainbowPrivateKeyEncodesItsLayersAsPkcs8() throws Exception {
        RainbowPrivateKey key = new RainbowPrivateKey(privateSpec());
        PrivateKeyInfo info = PrivateKeyInfo.getInstance(key.getEncoded());
        assertEquals(PQCObjectIdentifiers.rainbow, info.getPrivateKeyAlgorithm().getAlgorithm());
        // The layers are read back from the PKCS#8 private key body.
        Layer layer = org.bouncycastle.pqc.asn1.RainbowPrivateKey.getInstance(info.parsePrivateKey()).getLayers()[0];
        // The decoded layer equals the one in a new spec, so the layer's values survive encoding.
        assertEquals(privateSpec().getLayers()[0], layer);
        RainbowPrivateKey same = new RainbowPrivateKey(privateSpec());
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
    }

    @Test
    public void qteslaStyleKeysCheckTheirSizeAndCopy() {
        // This length is accepted for category 5, while the same array is rejected for category 6.
        byte[] bytes = new byte[14880];
        QTESLAPublicKey key = new QTESLAPublicKey(5, bytes);
        // Changing the returned array and then the caller's array leaves the key all zeros. This
        // shows the key copies both on construction and on getKey.
        key.getKey()[0] = 9;
        bytes[1] = 9;
        assertArrayEquals(new byte[14880], key.getKey());
        // Category 6 maps to this parameter-set name.
        assertEquals("qTESLA-p-III", SecurityCategory.parameterSetName(6));
        try {
            new QTESLAPublicKey(6, bytes);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void labeledKeysAndOids() {
        // With this label, isPrivate reports true.
        LabeledBytesFlagged labeled = new LabeledBytesFlagged(new byte[] {1}, "sha512");
        assertTrue(labeled.isPrivate());
        // getBytes hands out a copy, so the stored byte stays 1.
        labeled.getBytes()[0] = 2;
        assertArrayEquals(new byte[] {1}, labeled.getBytes());
        assertEquals("1.3.6.1.4.1.22554.1.1.2", ObjectIds.OID_1_1_2.getId());
        assertEquals("1.2.840.10040.4.3", X962Oids.dsaWithSha1.getId());
        // Bytes are read as unsigned, so -1 becomes 255 and 1 stays 1.
        assertArrayEquals(new short[] {255, 1}, NumericArrays.bytesToShorts(new byte[] {-1, 1}));
    }
}
