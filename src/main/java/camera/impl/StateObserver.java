package camera.impl;

import androidx.lifecycle.Observer;

/**
 * An observer of a camera state.
 */
public abstract class StateObserver implements Observer<Object> {
}
