package androidx.databinding;

/** Written by the data-binding processor in the app; empty, as no binding adapter of the modules is an instance method. */
public interface DataBindingComponent {
}
