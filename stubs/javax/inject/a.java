// Stand-in for the inject provider under its minified name (`a`): get().
package javax.inject;

public interface a {
    Object get();
}
