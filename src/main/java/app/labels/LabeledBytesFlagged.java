/*
 * Holds a named byte array as a private key parameter, copying it on construction and on each
 * read.
 */
package app.labels;

import org.bouncycastle.util.Arrays;

public class LabeledBytesFlagged extends Labeled {

    private final byte[] bytes;

    public LabeledBytesFlagged(byte[] bytes, String name) {
        // Passing true makes the inherited isPrivate() report this parameter as a private key.
        super(true, name);
        this.bytes = Arrays.clone(bytes);
    }

    public byte[] getBytes() {
        return Arrays.clone(bytes);
    }

}
