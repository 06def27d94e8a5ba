package j1;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * MenuProvider under the short names the app's screens implement.
 */
public interface s_2 extends MenuProvider {

    /**
     * Inflates the menu items.
     */
    void g(Menu menu, MenuInflater menuInflater);

    /**
     * @return whether the selected item was handled
     */
    boolean c(MenuItem menuItem);

    /**
     * Called when the menu is closed.
     */
    void d(Menu menu);

    /**
     * Called before the menu is shown, to update its items.
     */
    void h(Menu menu);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        g(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem menuItem) {
        return c(menuItem);
    }

    @Override
    default void onMenuClosed(Menu menu) {
        d(menu);
    }

    @Override
    default void onPrepareMenu(Menu menu) {
        h(menu);
    }
}
