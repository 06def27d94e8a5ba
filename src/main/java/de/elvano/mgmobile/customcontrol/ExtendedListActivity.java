/*
 * ListActivity twin of the fragment base activity: it adds itself to Global's active list in
 * onCreate and removes itself in onDestroy, colours the action bar, and offers account/login,
 * settings and optional map menu entries. Selecting an entry starts MyAccountActivity,
 * SettingsActivity or MapViewActivity, or shows Global's login dialog for a logged-out user. When
 * Global marks the activity on resume, updateActivity checks the two login flags against UserData
 * and calls finish if they are no longer met.
 */
package de.elvano.mgmobile.customcontrol;

import android.app.ActionBar;
import android.app.ListActivity;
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

public class ExtendedListActivity extends ListActivity{
    
	public static final int MENUITEM_ACCOUNT = 1;
	public static final int MENUITEM_SETTINGS = 2;
	public static final int MENUITEM_MAP = 3;
	/**
	 * Title lookup by id: slot 0 is unused so MENUITEM_SETTINGS (2) picks "Einstellungen" without
	 * an offset.
	 */
	private static final String[] menuItemTitles = { "", "Login", "Einstellungen", "Karte"};
	/**
	 * Counterpart of needsLoggedInUser: when true, updateActivity closes the activity as soon as a
	 * user is logged in.
	 */
	private boolean needsLoggedInUser = false;
	private boolean needsLoggedOutUser = false;
	
	/**
	 * Optional ids appended after the built-in items; every value must lie in 1 to 3 to index
	 * menuItemTitles safely.
	 */
	protected int[] menuItems = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy removes it, letting Global reach this list screen
        // while it exists.
        Global.addActiveActivity(this);
        
        // set color of actionbar
        ActionBar actionBar = getActionBar();
        if(actionBar != null) {
        	actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mg_color)));
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		Global.removeActiveActivity(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Partner mode hides the account entry, so onMenuOpened finds no item to retitle.
		if(!Global.isPartner())
		    menu.add(Menu.NONE, MENUITEM_ACCOUNT, Menu.NONE, (UserData.isLoggedIn() ? "Konto" : "Login")).setIcon(android.R.drawable.ic_menu_more);
		    
		menu.add(Menu.NONE, MENUITEM_SETTINGS, Menu.NONE, "Einstellungen").setIcon(android.R.drawable.ic_menu_preferences);
		
		if (menuItems != null) {
			MenuItem item;
			for (int id : menuItems) {
				item = menu.add(Menu.NONE, id, Menu.NONE, menuItemTitles[id]);
				// The map id is the only extra entry given an icon.
				if (id == MENUITEM_MAP)
					item.setIcon(android.R.drawable.ic_menu_mapmode);
			}
		}

		return true;
	}
	
	/**
	 * Set Login or Account menu text
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if(menu == null) 
			return super.onMenuOpened(featureId, menu);
		   
		// Retitled on every open because the label set at menu creation would go stale after
		// logging in or out.
		MenuItem item = menu.findItem(MENUITEM_ACCOUNT);
		if(item != null)
			item.setTitle(UserData.isLoggedIn() ? "Konto" : "Login");
		
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids outside the three constants are not handled and yield false.
		switch (item.getItemId()) {
			case MENUITEM_ACCOUNT:	
				if (UserData.isLoggedIn())
					startActivity(new Intent(this, MyAccountActivity.class));
				else
					Global.showLoginDialog(this);
				return true;
	
			case MENUITEM_SETTINGS:
				startActivity(new Intent(this, SettingsActivity.class));
				return true;
				
			case MENUITEM_MAP:
				startActivity(new Intent(this, MapViewActivity.class));
				return true;
		}
	
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// should this activity being updated?
		if(Global.activityNeedsUpdating(this)) {
			// Reflection resolves updateActivity on the runtime class, so a public subclass
			// override runs; all listed failures are swallowed after printing the stack trace.
			try {
				// normally overwritten
				getClass().getMethod("updateActivity").invoke(this);
				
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
	 * NOT called in native Activity Classes!
	 */
	public void updateActivity() {
		// Precedence groups this as (needsLoggedInUser && logged out) || (needsLoggedOutUser &&
		// logged in); either case finishes the activity.
		if(needsLoggedInUser && !UserData.isLoggedIn() || needsLoggedOutUser && UserData.isLoggedIn()) {
			this.finish();
		}
	}
}
