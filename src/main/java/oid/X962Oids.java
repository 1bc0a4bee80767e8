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
    public static final ASN1ObjectIdentifier fieldType = ansiX962.branch("1");
    /**
     * Reads fieldType, so it must stay after that field.
     */
    public static final ASN1ObjectIdentifier characteristicTwoField = initCharacteristicTwoField();

    // The init helpers also create sibling branches that are not kept as fields.
    static ASN1ObjectIdentifier initCharacteristicTwoField() {
        // The result is discarded. The call runs only for whatever branch itself does, once, while
        // the interface initializes.
        fieldType.branch("1");
        return fieldType.branch("2");
    }

    /**
     * Its helper reads characteristicTwoField, so this must follow that field.
     */
    public static final ASN1ObjectIdentifier ecSigType = initEcSigType();

    static ASN1ObjectIdentifier initEcSigType() {
        characteristicTwoField.branch("3.1");
        characteristicTwoField.branch("3.2");
        characteristicTwoField.branch("3.3");
        return ansiX962.branch("4");
    }

    public static final ASN1ObjectIdentifier ecdsaWithSha1 = ecSigType.branch("1");
    public static final ASN1ObjectIdentifier publicKeyType = ansiX962.branch("2");
    public static final ASN1ObjectIdentifier ecPublicKey = publicKeyType.branch("1");
    public static final ASN1ObjectIdentifier ecdsaWithSha2 = ecSigType.branch("3");
    public static final ASN1ObjectIdentifier ecdsaWithSha224 = ecdsaWithSha2.branch("1");
    public static final ASN1ObjectIdentifier ecdsaWithSha256 = ecdsaWithSha2.branch("2");
    public static final ASN1ObjectIdentifier ecdsaWithSha384 = ecdsaWithSha2.branch("3");
    public static final ASN1ObjectIdentifier ecdsaWithSha512 = ecdsaWithSha2.branch("4");
    public static final ASN1ObjectIdentifier ellipticCurve = ansiX962.branch("3");
    public static final ASN1ObjectIdentifier cTwoCurve = ellipticCurve.branch("0");
    /**
     * Its helper reads cTwoCurve and ellipticCurve, both declared above.
     */
    public static final ASN1ObjectIdentifier primeCurve = initPrimeCurve();

    static ASN1ObjectIdentifier initPrimeCurve() {
        cTwoCurve.branch("1");
        cTwoCurve.branch("2");
        cTwoCurve.branch("3");
        cTwoCurve.branch("4");
        cTwoCurve.branch("5");
        cTwoCurve.branch("6");
        cTwoCurve.branch("7");
        cTwoCurve.branch("8");
        cTwoCurve.branch("9");
        cTwoCurve.branch("10");
        cTwoCurve.branch("11");
        cTwoCurve.branch("12");
        cTwoCurve.branch("13");
        cTwoCurve.branch("14");
        cTwoCurve.branch("15");
        cTwoCurve.branch("16");
        cTwoCurve.branch("17");
        cTwoCurve.branch("18");
        cTwoCurve.branch("19");
        cTwoCurve.branch("20");
        return ellipticCurve.branch("1");
    }

    /**
     * Must stay after primeCurve, which its helper reads.
     */
    public static final ASN1ObjectIdentifier dsaWithSha1 = initDsaWithSha1();

    static ASN1ObjectIdentifier initDsaWithSha1() {
        primeCurve.branch("1");
        primeCurve.branch("2");
        primeCurve.branch("3");
        primeCurve.branch("4");
        primeCurve.branch("5");
        primeCurve.branch("6");
        primeCurve.branch("7");
        new ASN1ObjectIdentifier("1.2.840.10040.4.1");
        // DSA with SHA-1.
        return new ASN1ObjectIdentifier("1.2.840.10040.4.3");
    }

    public static final ASN1ObjectIdentifier x963Scheme = new ASN1ObjectIdentifier("1.3.133.16.840.63.0");
    /**
     * Its helper needs x963Scheme, which is set on the line above.
     */
    public static final ASN1ObjectIdentifier ansiX942 = initAnsiX942();

    static ASN1ObjectIdentifier initAnsiX942() {
        x963Scheme.branch("2");
        x963Scheme.branch("3");
        x963Scheme.branch("16");
        return new ASN1ObjectIdentifier("1.2.840.10046");
    }

    public static final ASN1ObjectIdentifier x942Schemes = initX942Schemes();

    static ASN1ObjectIdentifier initX942Schemes() {
        ansiX942.branch("2.1");
        return ansiX942.branch("3");
    }

    public static final ASN1ObjectIdentifier x944 = initX944();

    static ASN1ObjectIdentifier initX944() {
        x942Schemes.branch("1");
        x942Schemes.branch("2");
        x942Schemes.branch("3");
        x942Schemes.branch("4");
        x942Schemes.branch("5");
        x942Schemes.branch("6");
        x942Schemes.branch("7");
        x942Schemes.branch("8");
        return new ASN1ObjectIdentifier("1.3.133.16.840.9.44");
    }

    public static final ASN1ObjectIdentifier x944Components = x944.branch("1");
    /**
     * Always true. The field exists so createTrailingBranches runs during initialization, after
     * x944Components is set.
     */
    public static final boolean initialized = createTrailingBranches();

    static boolean createTrailingBranches() {
        x944Components.branch("1");
        x944Components.branch("2");
        return true;
    }
}
