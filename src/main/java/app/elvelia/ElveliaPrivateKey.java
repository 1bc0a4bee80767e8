package app.elvelia;

public final class ElveliaPrivateKey
    extends m7.a_2
{
    private int category;
    private byte[] key;

    public ElveliaPrivateKey(
        int category,
        byte[] key)
    {
        super(true);

        // The length must exactly match the category's private size; an unknown category throws
        // from SecurityCategory.
        if (key.length != SecurityCategory.privateKeySize(category))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.category = category;
        this.key = o8.a_2.d(key);
    }

    public byte[] getKey()
    {
        return o8.a_2.d(key);
    }

    public int getCategory()
    {
        return category;
    }
}
