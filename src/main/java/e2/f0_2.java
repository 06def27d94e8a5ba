package e2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * NavDirections under the short names the app's directions implement.
 */
public interface f0_2 extends NavDirections {

    /**
     * @return the arguments of the navigation
     */
    Bundle a();

    /**
     * @return the id of the navigation action
     */
    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
