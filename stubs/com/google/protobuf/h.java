// Stand-in for protobuf's package-private stream writer (minified `h`): q(field, type) writes a tag,
// r(value) a varint; a is the writer that fields are handed to.
package com.google.protobuf;

import java.io.IOException;

public class h {
    public Object a;
    private final CodedOutputStream output;

    public h(CodedOutputStream output) {
        this.output = output;
        a = this;
    }

    public void q(int fieldNumber, int wireType) throws IOException {
        output.writeTag(fieldNumber, wireType);
    }

    public void r(int value) throws IOException {
        output.writeUInt32NoTag(value);
    }
}
