package drawer;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The presenter of a navigation view's menu, with the menu (menuBuilder) and the adapter of its
 * items (navItemHolder).
 */
public final class NavigationMenuPresenter extends com.google.android.material.internal.NavigationMenuPresenter {

    /**
     * The adapter of the menu's items: the checked item, and whether updates wait.
     */
    public static final class ItemHolder {

        public boolean updateSuspended;
        public MenuItemImpl checkedItem;

        public void setCheckedItem(MenuItemImpl item) {
            if (checkedItem == item || !item.isCheckable()) {
                return;
            }
            if (checkedItem != null) {
                checkedItem.setChecked(false);
            }
            checkedItem = item;
            item.setChecked(true);
        }
    }

    public MenuBuilder menuBuilder;
    public ItemHolder navItemHolder = new ItemHolder();

    /**
     * Shows the menu's items anew.
     */
    public void updateMenuView() {
        updateMenuView(false);
    }
}
