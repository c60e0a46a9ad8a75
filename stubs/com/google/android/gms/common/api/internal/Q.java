// Stand-in for the Play services API client implementation under its minified name (`Q`): a its lock
// and b its condition, p its connection state (O), f its clients, r its shared state (I the scopes in
// use, v the requests waiting), and the parts a new state is built from (m, n, d, o, c).
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Q {
    public final Lock a = new ReentrantLock();
    public final Condition b = a.newCondition();
    public O p;
    public Object m;
    public Object n;
    public Object d;
    public Object o;
    public Object c;
    public final Map<Object, com.google.android.gms.common.api.Api.Client> f = new HashMap<>();
    public final Shared r = new Shared();

    public static final class Shared {
        public Set<?> I = Collections.emptySet();
        public final List<Object> v = new ArrayList<>();
    }
}
