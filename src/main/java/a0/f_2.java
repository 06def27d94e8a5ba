package a0;

import androidx.lifecycle.e0_2;

/**
 * Static helpers the app calls under short names.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * @return a new live data for the result of a task of the repository
     */
    public static e0_2 j(Object repository) {
        repository.getClass();
        return new e0_2();
    }
}
