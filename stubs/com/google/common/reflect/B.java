// Stand-in for Guava reflect's package-private type check (minified `B`): a(types, usedAs) refuses
// primitive types; c(declaration, name, bounds) makes a type variable through Guava's Types.
package com.google.common.reflect;

import java.lang.reflect.Type;

public final class B {
    private B() {
    }

    public static void a(Type[] types, String usedAs) {
        for (Type type : types) {
            if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
                throw new IllegalArgumentException("Primitive type '" + type + "' used as " + usedAs);
            }
        }
    }

    public static <D extends java.lang.reflect.GenericDeclaration> java.lang.reflect.TypeVariable<D> c(
            D declaration, String name, Type[] bounds) {
        return Types.newArtificialTypeVariable(declaration, name, bounds);
    }
}
