package app.core2;

/**
 * A live data whose source can be switched; it returns a default value while no source is set.
 */
public final class SwitchableLiveData extends androidx.lifecycle.d0_2<Object> {
    public final Object defaultValue;
    public androidx.lifecycle.b0_2 source;

    /**
     * Creates a new instance.
     *
     * @param defaultValue the value returned while no source is set
     */
    public SwitchableLiveData(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override // androidx.lifecycle.b0_2
    public final Object d() {
        // Until setSource is called, d() returns defaultValue instead of asking a source.
        androidx.lifecycle.b0_2 data = this.source;
        if (data == null) {
            return defaultValue;
        }
        return data.d();
    }

    /**
     * Removes the current source, if any, and observes the given one instead.
     *
     * @param source the new source
     */
    public final void setSource(androidx.lifecycle.e0_2 source) {
        androidx.lifecycle.b0_2 current = this.source;
        if (current != null) {
            // The previous source is detached first, so at most one source feeds this object.
            m(current);
        }
        this.source = source;
        // super.l is called directly because this class's own l always throws.
        super.l(source, new SwitchObserver(this, 0));
    }

    /**
     * Blocking direct registration keeps setSource the only way to attach a source.
     */
    @Override
    public final <S> void l(androidx.lifecycle.LiveData<S> source, androidx.lifecycle.Observer<? super S> onChanged) {
        throw new UnsupportedOperationException();
    }
}
