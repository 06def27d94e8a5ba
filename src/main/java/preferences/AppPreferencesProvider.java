package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.io.File;

import de.elvano.mgmobile.R;

/**
 * Gives access to the app's default preferences and to the search location kept in them; also
 * holds the base directory of the locally stored images.
 */
public class AppPreferencesProvider {

    /**
     * Key of the name of the search location. The other parts have their keys in the resources.
     */
    public static final String SEARCH_NAME_KEY = "preferences_user_search_name";

    /**
     * Radius in km used while none is stored.
     */
    public static final int DEFAULT_SEARCH_RADIUS = 10;

    /**
     * Directory below which images are stored; set at start by StorageSetupTask.
     */
    public static File baseDirectory;

    public final Context context;

    /**
     * Directory below which this provider's images are stored: the base directory, or the app's
     * files directory while none is set.
     */
    public final File cacheDir;

    public AppPreferencesProvider(Context context) {
        this.context = context;
        this.cacheDir = baseDirectory != null ? baseDirectory : context.getFilesDir();
    }

    /**
     * @return the app's default shared preferences, the ones the settings screen writes
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return the stored search location; 0.0 coordinates mean that none was chosen
     */
    public SearchLocation getSearchLocation() {
        SharedPreferences sp = getPreferences();
        SearchLocation location = new SearchLocation();
        location.name = sp.getString(SEARCH_NAME_KEY, "");
        location.distance = sp.getInt(context.getString(R.string.preferences_user_search_radius), DEFAULT_SEARCH_RADIUS);
        location.longitude = sp.getFloat(context.getString(R.string.preferences_user_search_long), 0f);
        location.latitude = sp.getFloat(context.getString(R.string.preferences_user_search_lat), 0f);
        return location;
    }

    /**
     * Stores the name of the search location.
     */
    public void saveSearchName(String name) {
        getPreferences().edit().putString(SEARCH_NAME_KEY, name).apply();
    }

    /**
     * Sets the directory below which images are stored.
     */
    public static void setBaseDirectory(File directory) {
        baseDirectory = directory;
    }

    /**
     * @return the local file of the image with the given id and path, below the base directory
     */
    public static File getImageFile(Context context, long id, String path) {
        return getCacheFile(baseDirectory != null ? baseDirectory : context.getFilesDir(), id, path);
    }

    /**
     * @return the file in the images folder of the given directory that holds the image with the
     *         given id, named after the id and the last part of its path
     */
    public static File getCacheFile(File directory, long id, String path) {
        return new File(new File(directory, "images"), id + "_" + new File(path).getName());
    }

    /**
     * The search location as stored: place name, radius in km and coordinates.
     */
    public static final class SearchLocation {
        public String name;
        public int distance;
        public double longitude;
        public double latitude;
    }
}
