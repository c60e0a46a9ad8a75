// Stand-in for the shaded protobuf's package-private stream writer (minified `q`): z(field, type)
// writes a tag; a is the writer that fields are handed to.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class q {
    public Object a;
    private final CodedOutputStream output;

    public q(CodedOutputStream output) {
        this.output = output;
    }

    public void z(int fieldNumber, int wireType) {
        try {
            output.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
