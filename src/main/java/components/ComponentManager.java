package components;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's component manager of a fragment under the name the app uses.
 */
public class ComponentManager extends FragmentComponentManager {

    public ComponentManager(Fragment fragment) {
        super(fragment);
    }

    /**
     * @return the activity that the given (possibly wrapped) context belongs to
     */
    public static Context unwrapActivity(Context context) {
        return findActivity(context);
    }
}
