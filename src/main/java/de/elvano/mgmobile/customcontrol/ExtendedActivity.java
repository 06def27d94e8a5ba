/*
 * Base activity that registers itself with Global while alive, colours the action bar and builds a
 * shared options menu. The menu always holds settings and, for non-partner users, an account entry
 * whose title follows login state. Subclasses add more entries by filling menuItems before the
 * menu is created. On resume, when Global flags the activity for updating, updateActivity is
 * called through reflection, and the two login flags let it close itself when login state no
 * longer fits.
 */
package de.elvano.mgmobile.customcontrol;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.elvano.mgmobile.MapViewActivity;
import de.elvano.mgmobile.MyAccountActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.SettingsActivity;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.Global;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExtendedActivity extends Activity {
    public static final int MENUITEM_ACCOUNT = 1;
    public static final int MENUITEM_SETTINGS = 2;
    public static final int MENUITEM_MAP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add class to the array of alive activities
        Global.addActiveActivity(this);

        // getActionBar returns null when the theme has no action bar, so the colour is only set
        // when one exists.
        ActionBar bar = this.getActionBar();
        if(bar != null) {
            bar.setBackgroundDrawable(
                    new ColorDrawable(
                            getResources().
                                    getColor(R.color.mg_color)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remove activity from the array of alive activities
        Global.removeActiveActivity(this);
    }

    /**
     * Read by updateActivity; with both false it never finishes the activity.
     */
    private boolean needsLoggedInUser = false;
    private boolean needsLoggedOutUser = false;

    /**
     * Indexed directly by menu item id, so index 0 is only a placeholder and ids 1 to 3 map to
     * their titles; any other id in menuItems throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] menuItemTitles = new String[] {
            "",
            "Login",
            "Einstellungen",
            "Karte",
    };
    /**
     * Set by a subclass before the menu is built; listing an id that is already added above adds a
     * second item.
     */
    protected int[] menuItems = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuItem item;

        // Partner users get no account entry, so onMenuOpened and onOptionsItemSelected never see
        // it.
        if(!Global.isPartner()){
            item = menu.add(0, MENUITEM_ACCOUNT, 0, UserData.isLoggedIn() ? "Konto" : "Login");
            item.setIcon(android.R.drawable.ic_menu_more);
        }

        item = menu.add(0, MENUITEM_SETTINGS, 0, "Einstellungen");
        item.setIcon(android.R.drawable.ic_menu_preferences);


        if(this.menuItems != null) {
            for(int item_id : this.menuItems) {
                item = menu.add(0, item_id, 0, menuItemTitles[item_id]);

                if(item_id == MENUITEM_MAP) {
                    item.setIcon(android.R.drawable.ic_menu_mapmode);
                }
            }
        }

        return true;
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if(menu == null) return super.onMenuOpened(featureId, menu);

        // Login state can change after the menu was built, so the title is refreshed each time the
        // menu opens; findItem returns null for partners.
        MenuItem menuItem = menu.findItem(MENUITEM_ACCOUNT);
        if(menuItem != null) {
            menuItem.setTitle(UserData.isLoggedIn() ? "Konto" : "Login");
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case MENUITEM_ACCOUNT:
                if(UserData.isLoggedIn()) {
                    startActivity(new Intent(this, MyAccountActivity.class));
                }else{
                    Global.showLoginDialog(this);
                }
                return true;
            case MENUITEM_SETTINGS:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case MENUITEM_MAP:
                startActivity(new Intent(this, MapViewActivity.class));
                return true;
            default:
                // Unhandled ids return false so other handlers can still process them.
                return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if(Global.activityNeedsUpdating(this)) {
            try {
                // getMethod finds public methods including inherited ones, so the updateActivity
                // declared here is always found and any subclass override runs. An exception
                // thrown inside it arrives wrapped in InvocationTargetException and is only
                // printed.
                Method method = this.getClass().getMethod("updateActivity", (Class[]) null);
                method.invoke(this);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isNeedsLoggedInUser() {
        return needsLoggedInUser;
    }

    public void setNeedsLoggedInUser(boolean needsLoggedInUser) {
        this.needsLoggedInUser = needsLoggedInUser;
    }


    public boolean isNeedsLoggedOutUser() {
        return needsLoggedOutUser;
    }

    public void setNeedsLoggedOutUser(boolean needsLoggedOutUser) {
        this.needsLoggedOutUser = needsLoggedOutUser;
    }

    /**
     * Called from onResume() when Global reports that this activity needs updating.
     * Finishes the activity if its login requirement is no longer met.
     */
    public void updateActivity() {
        if((this.needsLoggedInUser && !UserData.isLoggedIn()) || (this.needsLoggedOutUser && UserData.isLoggedIn())) {
            this.finish();
        }
    }

}
