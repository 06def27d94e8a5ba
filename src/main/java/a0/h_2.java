package a0;

import java.util.concurrent.Executor;

/**
 * An executor the camera's callbacks run on.
 */
public interface h_2 extends Executor {
}
