package app.core2;

import androidx.lifecycle.MutableLiveData;

import j0.l_2;

/**
 * Observes a camera's stream for a preview view: the preview's stream state (e) and the future of
 * the stream's start (f).
 */
public final class h1_2 {

    public final MutableLiveData<l_2> e = new MutableLiveData<>(l_2.IDLE);
    public a6.a_2 f;
    private l_2 h = l_2.IDLE;

    /**
     * Sets the preview's stream state.
     */
    public void g(l_2 state) {
        synchronized (this) {
            if (h != state) {
                h = state;
                e.postValue(state);
            }
        }
    }
}
