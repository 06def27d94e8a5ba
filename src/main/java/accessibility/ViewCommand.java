package accessibility;

import android.view.View;

/**
 * An accessibility action performed on a view.
 */
public interface ViewCommand {

    /**
     * @return whether the action was performed
     */
    boolean perform(View view);
}
