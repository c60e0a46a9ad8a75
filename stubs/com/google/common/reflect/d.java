// Stand-in for Guava reflect's package-private map key of a type variable (TypeResolver.TypeVariableKey,
// minified `d`): two keys match when the variables share declaration and name.
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class d {
    private final TypeVariable<?> var;

    public d(TypeVariable<?> var) {
        this.var = var;
    }

    @Override
    public int hashCode() {
        return Objects.hash(var.getGenericDeclaration(), var.getName());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d && ((d) other).var.getGenericDeclaration().equals(var.getGenericDeclaration())
                && ((d) other).var.getName().equals(var.getName());
    }
}
