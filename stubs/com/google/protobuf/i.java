// Stand-in for protobuf's write failure under its minified name (`i`).
package com.google.protobuf;

public class i extends java.io.IOException {
    public i(String message) {
        super(message);
    }
}
