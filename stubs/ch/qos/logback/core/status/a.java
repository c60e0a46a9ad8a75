// Stand-in for logback's status message under its minified name (`a`): the served StatusBase
// with a level (0 info, 1 warn, 2 error), a message, its origin and an optional cause.
package ch.qos.logback.core.status;

public class a extends StatusBase {
    public a(String message, int level, Object origin) {
        super(level, message, origin);
    }

    public a(int level, String message, Object origin, Throwable cause) {
        super(level, message, origin, cause);
    }
}
