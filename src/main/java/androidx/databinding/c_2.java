package androidx.databinding;

/**
 * DataBindingUtil's mapper under the short name the app reads.
 */
public final class c_2 {

    /**
     * The mapper of every layout with a binding.
     */
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }
}
