package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates it from the instance binding
 * adapters; this app has only static ones, so it declares no getters.
 */
public interface DataBindingComponent {
}
