// Stand-in for a transition listener under its minified name (`I`): the transition's start (f),
// end (c), cancel (e), pause (a) and resume (g), as the merged code forwards them.
package androidx.transition;

public interface I {
    void a();

    void c(Transition transition);

    void e(Transition transition);

    void f(Transition transition);

    void g();
}
