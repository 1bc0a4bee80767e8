package app.oid;

import x6.o_2;

/**
 * Object identifiers under the 1.3.6.1.4.1.22554 arc.
 */
public interface ObjectIds {

    /**
     * Interface fields are static and initialised in textual order. A helper may only read fields
     * declared above its own field, or it sees null.
     */
    o_2 ROOT = new o_2("1.3.6.1.4.1.22554");

    o_2 OID_1   = ROOT.u("1");
    o_2 OID_1_1 = OID_1.u("1");
    o_2 OID_1_2_1 = OID_1.u("2.1");

    /**
     * Must stay after OID_1 and OID_1_1, which this helper reads.
     */
    o_2 OID_1_1_2 = createOID_1_1_2();
    static o_2 createOID_1_1_2() {
        OID_1.u("2.2");
        OID_1.u("2.3");
        OID_1.u("2.4");
        OID_1_1.u("1");
        return OID_1_1.u("2");
    }

    o_2 OID_1_2_1_2 = createOID_1_2_1_2();
    static o_2 createOID_1_2_1_2() {
        OID_1_2_1.u("1");
        return OID_1_2_1.u("2");
    }

    /**
     * Must stay after OID_1_1_2 and OID_1_2_1_2, which the helper reads.
     */
    o_2 OID_2   = createOID_2();
    static o_2 createOID_2() {
        OID_1_1_2.u("1.2");
        OID_1_1_2.u("1.22");
        OID_1_1_2.u("1.42");

        OID_1_2_1_2.u("1.2");
        OID_1_2_1_2.u("1.22");
        OID_1_2_1_2.u("1.42");
        return ROOT.u("2");
    }

    o_2 OID_2_1   = OID_2.u("1");
    o_2 OID_2_1_1 = OID_2_1.u("1");
    o_2 OID_2_1_2 = OID_2_1.u("2");
    o_2 OID_2_1_3 = OID_2_1.u("3");

    o_2 OID_2_2   = OID_2.u("2");

    o_2 OID_2_2_1 = OID_2_2.u("1");
    o_2 OID_2_2_2 = OID_2_2.u("2");
    o_2 OID_2_2_3 = OID_2_2.u("3");
    o_2 OID_2_2_4 = OID_2_2.u("4");
    o_2 OID_2_2_5 = OID_2_2.u("5");
    o_2 OID_2_2_6 = OID_2_2.u("6");
    o_2 OID_2_2_7 = OID_2_2.u("7");
    o_2 OID_2_2_8 = OID_2_2.u("8");

    o_2 OID_2_3   = OID_2.u("3");

    o_2 OID_2_3_1 = OID_2_3.u("1");
    o_2 OID_2_3_2 = OID_2_3.u("2");
    o_2 OID_2_3_3 = OID_2_3.u("3");
    o_2 OID_2_3_4 = OID_2_3.u("4");
    o_2 OID_2_3_5 = OID_2_3.u("5");
    o_2 OID_2_3_6 = OID_2_3.u("6");
    o_2 OID_2_3_7 = OID_2_3.u("7");
    o_2 OID_2_3_8 = OID_2_3.u("8");

    o_2 OID_2_4    = OID_2.u("4");

    /**
     * Must stay after OID_2_4.
     */
    o_2 OID_2_4_11 = createOID_2_4_11();
    static o_2 createOID_2_4_11() {
        OID_2_4.u("1");
        OID_2_4.u("2");
        OID_2_4.u("3");
        OID_2_4.u("4");
        OID_2_4.u("5");
        return OID_2_4.u("11");
    }

    o_2 OID_2_4_12 = OID_2_4.u("12");

    o_2 OID_3   = ROOT.u("3");
    o_2 OID_3_1 = OID_3.u("1");

    o_2 OID_4 = ROOT.u("4");

    /**
     * Holds true once OID_4 has been used.
     */
    boolean oid4_1_loaded = registerOID_4_1();
    static boolean registerOID_4_1() {
        OID_4.u("1");
        return true;
    }
}
