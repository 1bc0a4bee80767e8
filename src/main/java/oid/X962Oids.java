package oid;

import x6.o_2;

/**
 * Object Identifiers for ANSI x9 62.
 */
public
interface X962Oids {
    /**
     * Interface fields initialize in textual order, and each helper below reads fields declared
     * above it. Moving a declaration ahead of a field it uses makes the helper see null and fails
     * initialization of the whole interface.
     */
    public static final o_2 ansiX962 = new o_2("1.2.840.10045");
    public static final o_2 ecPublicKeyType = ansiX962.u("1");
    /**
     * Reads ecPublicKeyType, so it must stay after that field.
     */
    public static final o_2 ellipticCurves = initEllipticCurves();

    // The init helpers also create sibling branches that are not kept as fields.
    static o_2 initEllipticCurves() {
        // The result is discarded. The call runs only for whatever u itself does, once, while the
        // interface initializes.
        ecPublicKeyType.u("1");
        return ecPublicKeyType.u("2");
    }

    /**
     * Its helper reads ellipticCurves, so this must follow that field.
     */
    public static final o_2 fieldTypes = initFieldTypes();

    static o_2 initFieldTypes() {
        ellipticCurves.u("3.1");
        ellipticCurves.u("3.2");
        ellipticCurves.u("3.3");
        return ansiX962.u("4");
    }

    public static final o_2 primeField = fieldTypes.u("1");
    public static final o_2 ecSignatureTypes = ansiX962.u("2");
    public static final o_2 primeCurveIds = ecSignatureTypes.u("1");
    public static final o_2 x962CurveTypes = fieldTypes.u("3");
    public static final o_2 characteristicTwo = x962CurveTypes.u("1");
    public static final o_2 c2Curves = x962CurveTypes.u("2");
    public static final o_2 c2PentanomialCurves = x962CurveTypes.u("3");
    public static final o_2 c2TrinomialCurves = x962CurveTypes.u("4");
    public static final o_2 ecdsaSignatures = ansiX962.u("3");
    public static final o_2 ecdsaSha2Types = ecdsaSignatures.u("0");
    /**
     * Its helper reads ecdsaSha2Types and ecdsaSignatures, both declared above.
     */
    public static final o_2 primeCurveParams = initPrimeCurveParams();

    static o_2 initPrimeCurveParams() {
        ecdsaSha2Types.u("1");
        ecdsaSha2Types.u("2");
        ecdsaSha2Types.u("3");
        ecdsaSha2Types.u("4");
        ecdsaSha2Types.u("5");
        ecdsaSha2Types.u("6");
        ecdsaSha2Types.u("7");
        ecdsaSha2Types.u("8");
        ecdsaSha2Types.u("9");
        ecdsaSha2Types.u("10");
        ecdsaSha2Types.u("11");
        ecdsaSha2Types.u("12");
        ecdsaSha2Types.u("13");
        ecdsaSha2Types.u("14");
        ecdsaSha2Types.u("15");
        ecdsaSha2Types.u("16");
        ecdsaSha2Types.u("17");
        ecdsaSha2Types.u("18");
        ecdsaSha2Types.u("19");
        ecdsaSha2Types.u("20");
        return ecdsaSignatures.u("1");
    }

    /**
     * Must stay after primeCurveParams, which its helper reads.
     */
    public static final o_2 dsaWithSha1 = initDsaWithSha1();

    static o_2 initDsaWithSha1() {
        primeCurveParams.u("1");
        primeCurveParams.u("2");
        primeCurveParams.u("3");
        primeCurveParams.u("4");
        primeCurveParams.u("5");
        primeCurveParams.u("6");
        primeCurveParams.u("7");
        new o_2("1.2.840.10040.4.1");
        // DSA with SHA-1.
        return new o_2("1.2.840.10040.4.3");
    }

    public static final o_2 secgCurves = new o_2("1.3.133.16.840.63.0");
    /**
     * Its helper needs secgCurves, which is set on the line above.
     */
    public static final o_2 dhTypes = initDhTypes();

    static o_2 initDhTypes() {
        secgCurves.u("2");
        secgCurves.u("3");
        secgCurves.u("16");
        return new o_2("1.2.840.10046");
    }

    public static final o_2 dhSubTypes = initDhSubTypes();

    static o_2 initDhSubTypes() {
        dhTypes.u("2.1");
        return dhTypes.u("3");
    }

    public static final o_2 sectCurves = initSectCurves();

    static o_2 initSectCurves() {
        dhSubTypes.u("1");
        dhSubTypes.u("2");
        dhSubTypes.u("3");
        dhSubTypes.u("4");
        dhSubTypes.u("5");
        dhSubTypes.u("6");
        dhSubTypes.u("7");
        dhSubTypes.u("8");
        return new o_2("1.3.133.16.840.9.44");
    }

    public static final o_2 secpCurves = sectCurves.u("1");
    /**
     * Always true. The field exists so createTrailingBranches runs during initialization, after
     * secpCurves is set.
     */
    public static final boolean initialized = createTrailingBranches();

    static boolean createTrailingBranches() {
        secpCurves.u("1");
        secpCurves.u("2");
        return true;
    }
}
