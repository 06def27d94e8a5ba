package camera;

/**
 * Play services' null precondition under the name the ML Kit helpers call.
 */
public final class ContextDrawables extends w.ContextDrawables {

    private ContextDrawables() {
    }
}
