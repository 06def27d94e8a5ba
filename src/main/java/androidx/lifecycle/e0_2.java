package androidx.lifecycle;

/**
 * MutableLiveData under the short names the app calls.
 */
public class e0_2 extends b0_2 {

    public e0_2() {
    }

    public e0_2(Object value) {
        super(value);
    }

    /**
     * Sets the value on the main thread.
     */
    public void i(Object value) {
        setValue(value);
    }

    /**
     * Posts the value to the main thread.
     */
    public void k(Object value) {
        postValue(value);
    }
}
