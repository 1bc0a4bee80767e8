/*
 * Declares a tree of ASN.1 object identifiers as interface constants, each made by appending a
 * dotted suffix to the root arc or to an earlier constant with branch. Interface fields are
 * implicitly public static final and are initialised in declaration order, so every constant must
 * come after the ones it extends. The static helper methods run as part of that same ordered
 * initialisation and return the value of the field they follow.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Object identifiers under the 1.3.6.1.4.1.22554 arc.
 */
public interface ObjectIds {

    ASN1ObjectIdentifier ROOT = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554");

    ASN1ObjectIdentifier OID_1   = ROOT.branch("1");
    ASN1ObjectIdentifier OID_1_1 = OID_1.branch("1");
    /**
     * A multi-arc suffix adds several arcs at once: OID_1 followed by 2.1 gives
     * 1.3.6.1.4.1.22554.1.2.1.
     */
    ASN1ObjectIdentifier OID_1_2_1 = OID_1.branch("2.1");

    ASN1ObjectIdentifier OID_1_1_2 = createOID_1_1_2();
    static ASN1ObjectIdentifier createOID_1_1_2() {
        OID_1.branch("2.2");
        OID_1.branch("2.3");
        OID_1.branch("2.4");
        OID_1_1.branch("1");
        // The returned value extends OID_1_1, so OID_1_1_2 is 1.3.6.1.4.1.22554.1.1.2.
        return OID_1_1.branch("2");
    }

    ASN1ObjectIdentifier OID_1_2_1_2 = createOID_1_2_1_2();
    static ASN1ObjectIdentifier createOID_1_2_1_2() {
        OID_1_2_1.branch("1");
        return OID_1_2_1.branch("2");
    }

    ASN1ObjectIdentifier OID_2   = createOID_2();
    static ASN1ObjectIdentifier createOID_2() {
        OID_1_1_2.branch("1.2");
        OID_1_1_2.branch("1.22");
        OID_1_1_2.branch("1.42");

        OID_1_2_1_2.branch("1.2");
        OID_1_2_1_2.branch("1.22");
        OID_1_2_1_2.branch("1.42");
        // Only the returned ROOT branch, 1.3.6.1.4.1.22554.2, becomes OID_2, and the later OID_2_x
        // constants extend it.
        return ROOT.branch("2");
    }

    ASN1ObjectIdentifier OID_2_1   = OID_2.branch("1");
    ASN1ObjectIdentifier OID_2_1_1 = OID_2_1.branch("1");
    ASN1ObjectIdentifier OID_2_1_2 = OID_2_1.branch("2");
    ASN1ObjectIdentifier OID_2_1_3 = OID_2_1.branch("3");

    ASN1ObjectIdentifier OID_2_2   = OID_2.branch("2");

    ASN1ObjectIdentifier OID_2_2_1 = OID_2_2.branch("1");
    ASN1ObjectIdentifier OID_2_2_2 = OID_2_2.branch("2");
    ASN1ObjectIdentifier OID_2_2_3 = OID_2_2.branch("3");
    ASN1ObjectIdentifier OID_2_2_4 = OID_2_2.branch("4");
    ASN1ObjectIdentifier OID_2_2_5 = OID_2_2.branch("5");
    ASN1ObjectIdentifier OID_2_2_6 = OID_2_2.branch("6");
    ASN1ObjectIdentifier OID_2_2_7 = OID_2_2.branch("7");
    ASN1ObjectIdentifier OID_2_2_8 = OID_2_2.branch("8");

    ASN1ObjectIdentifier OID_2_3   = OID_2.branch("3");

    ASN1ObjectIdentifier OID_2_3_1 = OID_2_3.branch("1");
    ASN1ObjectIdentifier OID_2_3_2 = OID_2_3.branch("2");
    ASN1ObjectIdentifier OID_2_3_3 = OID_2_3.branch("3");
    ASN1ObjectIdentifier OID_2_3_4 = OID_2_3.branch("4");
    ASN1ObjectIdentifier OID_2_3_5 = OID_2_3.branch("5");
    ASN1ObjectIdentifier OID_2_3_6 = OID_2_3.branch("6");
    ASN1ObjectIdentifier OID_2_3_7 = OID_2_3.branch("7");
    ASN1ObjectIdentifier OID_2_3_8 = OID_2_3.branch("8");

    ASN1ObjectIdentifier OID_2_4    = OID_2.branch("4");

    ASN1ObjectIdentifier OID_2_4_11 = createOID_2_4_11();
    static ASN1ObjectIdentifier createOID_2_4_11() {
        OID_2_4.branch("1");
        OID_2_4.branch("2");
        OID_2_4.branch("3");
        OID_2_4.branch("4");
        OID_2_4.branch("5");
        // OID_2_4_11 takes the value of this last call, 1.3.6.1.4.1.22554.2.4.11.
        return OID_2_4.branch("11");
    }

    ASN1ObjectIdentifier OID_2_4_12 = OID_2_4.branch("12");

    ASN1ObjectIdentifier OID_3   = ROOT.branch("3");
    ASN1ObjectIdentifier OID_3_1 = OID_3.branch("1");

    ASN1ObjectIdentifier OID_4 = ROOT.branch("4");

    /**
     * The value is always true, since registerOID_4_1 returns nothing else. Computing it runs that
     * helper during the interface's static initialisation, after OID_4 is set.
     */
    boolean oid4_1_loaded = registerOID_4_1();
    static boolean registerOID_4_1() {
        OID_4.branch("1");
        return true;
    }
}
