package androidx.databinding;

/**
 * The component interface the data binding compiler generates for a module. This app has no
 * instance binding adapters, so it declares no getters; bindings receive it only to pass it on.
 */
public interface DataBindingComponent {
}
