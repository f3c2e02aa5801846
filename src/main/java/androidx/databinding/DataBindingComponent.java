package androidx.databinding;

/**
 * The binding component type of this app. It declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
