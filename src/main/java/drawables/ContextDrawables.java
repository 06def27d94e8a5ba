package drawables;

/**
 * Play services' null precondition under the name the barcode scanner calls.
 */
public final class ContextDrawables extends w.ContextDrawables {

    private ContextDrawables() {
    }
}
