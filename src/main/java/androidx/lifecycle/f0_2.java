package androidx.lifecycle;

/**
 * Observer of a {@link b0_2}: {@link #a(Object)} receives each new value.
 */
public interface f0_2 extends Observer<Object> {

    /**
     * Called with the new value.
     *
     * @param value the value
     */
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
