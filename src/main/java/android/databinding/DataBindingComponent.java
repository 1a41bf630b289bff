package android.databinding;

/**
 * The component the bindings are handed; every binding adapter here is static, so it holds none.
 */
public interface DataBindingComponent {
}
