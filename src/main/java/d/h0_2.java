package d;

import androidx.fragment.app.i1_2;

import internal.EffectInfo;

/**
 * A special effect on a fragment operation, which tells the operation when it is done.
 */
public abstract class h0_2 implements EffectInfo {

    public final i1_2 a;

    protected h0_2(i1_2 operation) {
        this.a = operation;
    }

    /**
     * Tells the operation that this effect is done.
     */
    public final void b() {
        a.b(this);
    }

    @Override
    public final void complete() {
        b();
    }
}
