// Stand-in for a minified credentials callback (`c`): invoke(value) hands a result on.
package androidx.credentials.playservices;

public class c {
    private final kotlin.jvm.functions.Function1<Object, ?> block;

    public c(kotlin.jvm.functions.Function1<Object, ?> block) {
        this.block = block;
    }

    public void invoke(Object value) {
        block.invoke(value);
    }
}
