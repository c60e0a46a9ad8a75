// Stand-in for Firebase's JSON object encoder context under its minified name (`d`), around the
// served package-private JsonValueObjectEncoderContext: h(value) writes a value, j() ends the
// document, b is the writer.
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class d {
    public final Writer b;
    private final JsonValueObjectEncoderContext context;

    @SuppressWarnings("unchecked")
    public d(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, Object ignoreNullValues) {
        b = writer;
        context = new JsonValueObjectEncoderContext(writer, (Map<Class<?>, ObjectEncoder<?>>) objectEncoders,
                (Map<Class<?>, ValueEncoder<?>>) valueEncoders, (ObjectEncoder<Object>) fallbackEncoder, (Boolean) ignoreNullValues);
    }

    public void h(Object value) throws IOException {
        context.inline(value);
    }

    public void j() throws IOException {
        b.flush();
    }
}
