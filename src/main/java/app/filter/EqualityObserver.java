/*
 * Observes a Boolean and posts to a MediatorLiveData whether it equals a fixed expected value; the
 * kind field picks a branch, and both branches compare the same way.
 */
package app.filter;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Posts whether the observed flag equals the expected value.
 */
public final class EqualityObserver implements Observer {
    public final int kind;
    public final MediatorLiveData target;
    public final boolean expected;

    public EqualityObserver(MediatorLiveData target, boolean expected, int kind) {
        this.kind = kind;
        this.target = target;
        this.expected = expected;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                Boolean observed = (Boolean) o;
                // The observed Boolean is unboxed, so a null value throws NullPointerException;
                // postValue hands the result over asynchronously to the main thread.
                target.postValue(observed == expected);
                break;
            }
            default: {
                Boolean observed = (Boolean) o;
                target.postValue(observed == expected);
                break;
            }
        }
    }
}
