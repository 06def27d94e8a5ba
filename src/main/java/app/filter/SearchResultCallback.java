/*
 * Result callback shared by two launchers of the search fragment, picked by kind. Kind 0 takes an
 * ActivityResult and hands its result code to the fragment adapter; any other kind takes a
 * permission map and hands over the requested names. Both return early while the fragment has no
 * context.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.elvano.mgmobile.ui.search.SearchFragment;

import java.util.Map;

public final class SearchResultCallback implements ActivityResultCallback {

    public final SearchFragment fragment;
    public final int kind;

    public SearchResultCallback(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            default: {
                Map<String,Boolean> permissions = (Map<String, Boolean>) result;
                Context ctx = fragment.t();
                if (ctx == null) {
                    break;
                }

                Activity activity = fragment.r();
                if (activity == null) {
                    break;
                }
                // The adapter receives the permission names from the map's keys; the grant flags
                // in its values are not passed.
                fragment.adapter.handlePermissionsResult(permissions.keySet().toArray(new String[0]), fragment.t(), fragment.r(), fragment.sharedViewModel, fragment.locationPermissionLauncher);

                break;
            }
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                Context ctx = fragment.t();
                if (ctx == null) {
                    break;
                }

                fragment.adapter.handleActivityResult(activityResult.getResultCode(), fragment.r(), fragment.sharedViewModel);
            }
        }

    }
}
