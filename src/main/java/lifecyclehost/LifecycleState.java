package lifecyclehost;

import android.os.Bundle;

/**
 * How far an activity hosting lifecycle callbacks has come (0 none, 1 created, 2 started,
 * 3 resumed, 4 stopped, 5 destroyed), and the state it saved.
 */
public final class LifecycleState {

    public int state;
    public Bundle savedState;
}
