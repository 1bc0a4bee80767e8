package app.labels;

import util.ByteArrays;

public class LabeledBytesFlagged extends Labeled {

    private final byte[] bytes;

    public LabeledBytesFlagged(byte[] bytes, String name) {
        // Passes true as the isPrivate flag; LabeledBytesPlain passes false.
        super(true, name);
        this.bytes = ByteArrays.copy(bytes);
    }

    public byte[] getBytes() {
        return ByteArrays.copy(bytes);
    }

}
