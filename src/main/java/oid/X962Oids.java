package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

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
    public static final ASN1ObjectIdentifier ansiX962 = new ASN1ObjectIdentifier("1.2.840.10045");
    public static final ASN1ObjectIdentifier ecPublicKeyType = ansiX962.branch("1");
    /**
     * Reads ecPublicKeyType, so it must stay after that field.
     */
    public static final ASN1ObjectIdentifier ellipticCurves = initEllipticCurves();

    // The init helpers also create sibling branches that are not kept as fields.
    static ASN1ObjectIdentifier initEllipticCurves() {
        // The result is discarded. The call runs only for whatever u itself does, once, while the
        // interface initializes.
        ecPublicKeyType.branch("1");
        return ecPublicKeyType.branch("2");
    }

    /**
     * Its helper reads ellipticCurves, so this must follow that field.
     */
    public static final ASN1ObjectIdentifier fieldTypes = initFieldTypes();

    static ASN1ObjectIdentifier initFieldTypes() {
        ellipticCurves.branch("3.1");
        ellipticCurves.branch("3.2");
        ellipticCurves.branch("3.3");
        return ansiX962.branch("4");
    }

    public static final ASN1ObjectIdentifier primeField = fieldTypes.branch("1");
    public static final ASN1ObjectIdentifier ecSignatureTypes = ansiX962.branch("2");
    public static final ASN1ObjectIdentifier primeCurveIds = ecSignatureTypes.branch("1");
    public static final ASN1ObjectIdentifier x962CurveTypes = fieldTypes.branch("3");
    public static final ASN1ObjectIdentifier characteristicTwo = x962CurveTypes.branch("1");
    public static final ASN1ObjectIdentifier c2Curves = x962CurveTypes.branch("2");
    public static final ASN1ObjectIdentifier c2PentanomialCurves = x962CurveTypes.branch("3");
    public static final ASN1ObjectIdentifier c2TrinomialCurves = x962CurveTypes.branch("4");
    public static final ASN1ObjectIdentifier ecdsaSignatures = ansiX962.branch("3");
    public static final ASN1ObjectIdentifier ecdsaSha2Types = ecdsaSignatures.branch("0");
    /**
     * Its helper reads ecdsaSha2Types and ecdsaSignatures, both declared above.
     */
    public static final ASN1ObjectIdentifier primeCurveParams = initPrimeCurveParams();

    static ASN1ObjectIdentifier initPrimeCurveParams() {
        ecdsaSha2Types.branch("1");
        ecdsaSha2Types.branch("2");
        ecdsaSha2Types.branch("3");
        ecdsaSha2Types.branch("4");
        ecdsaSha2Types.branch("5");
        ecdsaSha2Types.branch("6");
        ecdsaSha2Types.branch("7");
        ecdsaSha2Types.branch("8");
        ecdsaSha2Types.branch("9");
        ecdsaSha2Types.branch("10");
        ecdsaSha2Types.branch("11");
        ecdsaSha2Types.branch("12");
        ecdsaSha2Types.branch("13");
        ecdsaSha2Types.branch("14");
        ecdsaSha2Types.branch("15");
        ecdsaSha2Types.branch("16");
        ecdsaSha2Types.branch("17");
        ecdsaSha2Types.branch("18");
        ecdsaSha2Types.branch("19");
        ecdsaSha2Types.branch("20");
        return ecdsaSignatures.branch("1");
    }

    /**
     * Must stay after primeCurveParams, which its helper reads.
     */
    public static final ASN1ObjectIdentifier dsaWithSha1 = initDsaWithSha1();

    static ASN1ObjectIdentifier initDsaWithSha1() {
        primeCurveParams.branch("1");
        primeCurveParams.branch("2");
        primeCurveParams.branch("3");
        primeCurveParams.branch("4");
        primeCurveParams.branch("5");
        primeCurveParams.branch("6");
        primeCurveParams.branch("7");
        new ASN1ObjectIdentifier("1.2.840.10040.4.1");
        // DSA with SHA-1.
        return new ASN1ObjectIdentifier("1.2.840.10040.4.3");
    }

    public static final ASN1ObjectIdentifier secgCurves = new ASN1ObjectIdentifier("1.3.133.16.840.63.0");
    /**
     * Its helper needs secgCurves, which is set on the line above.
     */
    public static final ASN1ObjectIdentifier dhTypes = initDhTypes();

    static ASN1ObjectIdentifier initDhTypes() {
        secgCurves.branch("2");
        secgCurves.branch("3");
        secgCurves.branch("16");
        return new ASN1ObjectIdentifier("1.2.840.10046");
    }

    public static final ASN1ObjectIdentifier dhSubTypes = initDhSubTypes();

    static ASN1ObjectIdentifier initDhSubTypes() {
        dhTypes.branch("2.1");
        return dhTypes.branch("3");
    }

    public static final ASN1ObjectIdentifier sectCurves = initSectCurves();

    static ASN1ObjectIdentifier initSectCurves() {
        dhSubTypes.branch("1");
        dhSubTypes.branch("2");
        dhSubTypes.branch("3");
        dhSubTypes.branch("4");
        dhSubTypes.branch("5");
        dhSubTypes.branch("6");
        dhSubTypes.branch("7");
        dhSubTypes.branch("8");
        return new ASN1ObjectIdentifier("1.3.133.16.840.9.44");
    }

    public static final ASN1ObjectIdentifier secpCurves = sectCurves.branch("1");
    /**
     * Always true. The field exists so createTrailingBranches runs during initialization, after
     * secpCurves is set.
     */
    public static final boolean initialized = createTrailingBranches();

    static boolean createTrailingBranches() {
        secpCurves.branch("1");
        secpCurves.branch("2");
        return true;
    }
}
