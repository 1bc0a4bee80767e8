/*
 * Public counterpart of the flagged class: the same copied byte array, but the inherited flag is
 * false.
 */
package app.labels;

import org.bouncycastle.util.Arrays;

public class LabeledBytesPlain extends Labeled {

    private final byte[] bytes;

    public LabeledBytesPlain(byte[] bytes, String name) {
        super(false, name);
        this.bytes = Arrays.clone(bytes);
    }

    public byte[] getBytes() {
        return Arrays.clone(bytes);
    }

}
