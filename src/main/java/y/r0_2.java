package y;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes a state's changes on to an observer while it is active (a).
 */
public final class r0_2 implements Observer<Object> {

    public final AtomicBoolean a = new AtomicBoolean(true);
    public final Observer<Object> b;

    public r0_2(Observer<Object> observer) {
        this.b = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (a.get()) {
            b.onChanged(value);
        }
    }
}
