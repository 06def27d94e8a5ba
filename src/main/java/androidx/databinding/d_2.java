package androidx.databinding;

/**
 * InverseBindingListener under the short name the app implements.
 */
public interface d_2 extends InverseBindingListener {

    /**
     * Called when the bound view's value changed, to write it back.
     */
    void a();

    @Override
    default void onChange() {
        a();
    }
}
