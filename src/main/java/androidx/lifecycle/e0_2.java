package androidx.lifecycle;

/**
 * MutableLiveData under the short names the app calls.
 */
public class e0_2<T> extends b0_2<T> {

    public e0_2() {
    }

    public e0_2(T value) {
        super(value);
    }

    /**
     * Posts the value to the main thread; callable from any thread.
     */
    public void i(T value) {
        postValue(value);
    }

    /**
     * Sets the value; only on the main thread.
     */
    public void k(T value) {
        setValue(value);
    }
}
