// Stand-in for activity's result callback under its minified name (`b`, ActivityResultCallback): a(result).
package androidx.activity.result;

public interface b<O> {
    void a(O result);
}
