/*
 * Holds a qTESLA public key and its security category as a Bouncy Castle AsymmetricKeyParameter.
 * The length check rejects mismatched keys, and a null key throws NullPointerException. Copies on
 * the way in and out keep the stored bytes apart from the caller's.
 */
package app.qtesla;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class QTESLAPublicKey
    extends AsymmetricKeyParameter
{
    private int category;
    private byte[] key;

    public QTESLAPublicKey(
        int category,
        byte[] key)
    {
        // false makes isPrivate() report this as a public key.
        super(false);

        // The length must exactly match the category's public size; an unknown category throws
        // from SecurityCategory.
        if (key.length != SecurityCategory.publicKeySize(category))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.category = category;
        this.key = Arrays.clone(key);
    }

    public byte[] getKey()
    {
        return Arrays.clone(key);
    }

    public int getCategory()
    {
        return category;
    }
}
