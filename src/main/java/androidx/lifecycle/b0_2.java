package androidx.lifecycle;

/**
 * LiveData under the short names the app calls.
 */
public abstract class b0_2 extends LiveData<Object> {

    public b0_2() {
    }

    public b0_2(Object value) {
        super(value);
    }

    /**
     * @return the current value
     */
    public Object d() {
        return getValue();
    }

    /**
     * Observes while the owner is active.
     */
    public void e(LifecycleOwner owner, f0_2 observer) {
        observe(owner, observer);
    }

    /**
     * Observes until removed.
     */
    public void f(f0_2 observer) {
        observeForever(observer);
    }

    /**
     * Removes an observer.
     */
    public void j(f0_2 observer) {
        removeObserver(observer);
    }
}
