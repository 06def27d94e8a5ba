package androidx.databinding;

/**
 * The component that data binding passes to binding adapters; the app's adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
