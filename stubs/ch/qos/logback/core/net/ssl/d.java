// Stand-in for logback's SSL configurable socket type under its minified name (`d`): the supported
// and enabled protocols and cipher suites, read (a, b, j, m) and set (d, h).
package ch.qos.logback.core.net.ssl;

public interface d {
    String[] a();

    String[] b();

    void d(String[] protocols);

    void h(String[] cipherSuites);

    String[] j();

    String[] m();
}
