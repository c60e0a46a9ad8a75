// Stand-in for an obfuscated payment SDK callback (`qwsnv.d`): b(reason) a cancel, f(code, text) an error.
package qwsnv;

public interface d {
    void b(String reason);

    void f(int errorCode, String errorDescription);
}
