package app.labels;

import util.ByteArrays;

public class LabeledBytesPlain extends Labeled {

    private final byte[] bytes;

    public LabeledBytesPlain(byte[] bytes, String name) {
        // Passes false as the isPrivate flag; LabeledBytesFlagged passes true.
        super(false, name);
        this.bytes = ByteArrays.copy(bytes);
    }

    public byte[] getBytes() {
        return ByteArrays.copy(bytes);
    }

}
