package androidx.lifecycle;

/**
 * ViewModel whose {@link #b()} runs when it is cleared.
 */
public abstract class c1_2 extends ViewModel {

    /**
     * Called when the view model is no longer used.
     */
    public void b() {
    }

    @Override
    protected void onCleared() {
        b();
    }
}
