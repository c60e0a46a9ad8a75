// Stand-in for a transition's listener notifier under its minified name (`J`): d(listener,
// transition) tells one listener of an event.
package androidx.transition;

public interface J {
    void d(I listener, Transition transition);
}
