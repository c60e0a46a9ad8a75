// Stand-in for Guava reflect's package-private type-variable proxy handler (minified `z`): a the
// type variable it answers for.
package com.google.common.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class z implements InvocationHandler {
    public final Object a;

    public z(Object typeVariable) {
        a = typeVariable;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return method.invoke(a, args);
    }
}
