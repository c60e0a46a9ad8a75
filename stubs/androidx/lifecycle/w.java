// Stand-in for lifecycle's observer under its minified name (`w`): onChanged(value).
package androidx.lifecycle;

public interface w {
    void onChanged(Object value);
}
