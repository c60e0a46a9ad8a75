// Stand-in for profileinstaller's result callback under its minified name (`c`): g(code, data).
package androidx.profileinstaller;

public interface c {
    void g(int code, Object data);
}
