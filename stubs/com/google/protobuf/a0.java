// Stand-in for protobuf's package-private message schema (minified `a0`): d(message, writer).
package com.google.protobuf;

public interface a0 {
    void d(Object message, Object writer) throws java.io.IOException;
}
