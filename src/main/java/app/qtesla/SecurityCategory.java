package app.qtesla;

public class SecurityCategory
{
    /**
     * return the name of the parameters set, eg qTESLA-p-I, for the security
     * category given.
     *
     * @param securityCategory the security category (5 or 6).
     * @return the name for the parameter set.
     */
    public static String parameterSetName(int securityCategory)
    {
        // Categories 5 and 6 are the only ones named; any other value throws.
        switch(securityCategory)
        {
        case 5:
            return "qTESLA-p-I";
        case 6:
            return "qTESLA-p-III";
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    /**
     * Only categories 5 and 6 are valid; others throw IllegalArgumentException. Returned sizes are
     * the exact byte lengths keys must have.
     */
    static int privateKeySize(int securityCategory)
    {
        switch(securityCategory)
        {
        case 5:
            return 5224;
        case 6:
            return 12392;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    static int publicKeySize(int securityCategory)
    {
        switch(securityCategory)
        {
        case 5:
            return 14880;
        case 6:
            return 38432;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }
}
