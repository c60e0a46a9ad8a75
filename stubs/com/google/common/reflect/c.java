// Stand-in for Guava reflect's package-private type table (TypeResolver.TypeTable, minified `c`):
// a(type) and b(types) resolve through the variable mappings of a public TypeResolver.
package com.google.common.reflect;

import java.lang.reflect.Type;

public final class c {
    public final TypeResolver resolver;

    public c(TypeResolver resolver) {
        this.resolver = resolver;
    }

    public Type a(Type type) {
        return resolver.resolveType(type);
    }

    public Type[] b(Type[] types) {
        Type[] resolved = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            resolved[i] = resolver.resolveType(types[i]);
        }
        return resolved;
    }
}
