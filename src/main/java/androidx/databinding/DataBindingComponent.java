package androidx.databinding;

/**
 * The app's binding-adapter component, which a data-binding build generates under this name; the app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
