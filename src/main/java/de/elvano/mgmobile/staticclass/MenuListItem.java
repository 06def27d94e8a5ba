/*
 * Holds one menu entry's image resource id, title, id and badge count in public, mutable fields.
 */
package de.elvano.mgmobile.staticclass;

public class MenuListItem {

    public int imageResourceId = 0;
    public String title = null;
    public int id;
    public int badge = 0;


    /**
     * Leaves id and badge at their default of 0.
     */
    public MenuListItem(int imageResourceId, String title) {

        this.imageResourceId = imageResourceId;
        this.title = title;
    }

    public MenuListItem(int imageResourceId, String title, int id) {
        this.imageResourceId = imageResourceId;
        this.title = title;
        this.id = id;
    }
}
