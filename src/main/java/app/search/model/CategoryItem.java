/*
 * Builds the list of search category entries shown with an icon and title. For each value from
 * EnumSupport.values(8) it maps the ordinal to a string and drawable resource and creates an
 * unselected CategoryItem, keeping the order of that array.
 */
package app.search.model;

import de.elvano.mgmobile.R;

import java.util.ArrayList;

import app.core2.EnumSupport;

final public class CategoryItem {

    /**
     * Drawable and string resource ids; both stay 0 for an ordinal outside 0 to 7.
     */
    public int iconRes;
    public int titleRes;
    public boolean selected;

    /**
     * Returns a new raw ArrayList of CategoryItem on each call, one entry per value, so it has the
     * same length as the amenity flag array that SearchFormModel.resetFilters sizes from
     * EnumSupport.values(8).
     */
    static public ArrayList buildCategories() {
        int[] categoryIds = EnumSupport.values(8);
        ArrayList cats = new ArrayList();
        for (int categoryId : categoryIds) {
            int iconRes = 0;
            int textRes = 0;
            switch (EnumSupport.ordinal(categoryId)) {
                case 0:
                    textRes = R.string.init_information_21;
                    iconRes = R.drawable.ic_category_21_red;
                    break;
                case 1:
                    textRes = R.string.init_information_si;
                    iconRes = R.drawable.ic_category_si_red;
                    break;
                case 2:
                    textRes = R.string.init_information_fa;
                    iconRes = R.drawable.ic_category_fa_red;
                    break;
                case 3:
                    textRes = R.string.init_information_42;
                    iconRes = R.drawable.ic_category_42_red;
                    break;
                case 4:
                    textRes = R.string.init_information_a;
                    iconRes = R.drawable.ic_category_pickup;
                    break;
                case 5:
                    textRes = R.string.init_information_h;
                    iconRes = R.drawable.ic_category_delivery;
                    break;
                case 6:
                    textRes = R.string.init_information_percent;
                    iconRes = R.drawable.ic_eur;
                    break;
                case 7:
                    textRes = R.string.init_information_new;
                    iconRes = R.drawable.ic_new_box;
                    break;
                default:
                    break;
            }
            CategoryItem item = new CategoryItem();
            item.selected = false;
            item.titleRes = textRes;
            item.iconRes = iconRes;
            cats.add(item);
        }

        return cats;
    }
}
