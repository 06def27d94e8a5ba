package androidx.lifecycle;

/**
 * LiveData under the short names the app calls.
 */
public abstract class b0_2<T> extends LiveData<T> {

    public b0_2() {
    }

    public b0_2(T value) {
        super(value);
    }

    /**
     * @return the current value
     */
    public T d() {
        return getValue();
    }

    /**
     * Observes while the owner is active.
     */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /**
     * Observes until removed.
     */
    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /**
     * Removes an observer.
     */
    public void j(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
