/*
 * One selectable amenity: a nullable checked flag plus icon, label and text resources. Only
 * checked can change after construction.
 */
package app.amenities;

import java.util.Objects;

public final class AmenityItem {

    public Boolean checked;
    public final int drawableRes;
    public final String label;
    public final int textRes;

    public AmenityItem(Boolean bool, int drawableRes, String str, int textRes) {
        this.checked = bool;
        this.drawableRes = drawableRes;
        this.label = str;
        this.textRes = textRes;
    }

    @Override
    public Object clone() {
        // The copy shares the same Boolean and String references; both types are immutable, so the
        // copies stay independent.
        Boolean bool = this.checked;
        return new AmenityItem(bool, this.drawableRes, this.label, this.textRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AmenityItem) {
            AmenityItem amenityItem = (AmenityItem) obj;
            return amenityItem.drawableRes == this.drawableRes && amenityItem.checked == this.checked && amenityItem.textRes == this.textRes && Objects.equals(amenityItem.label, this.label);
        }
        // For any non-AmenityItem this falls back to Object.equals, which returns false because
        // obj cannot be this.
        return super.equals(obj);
    }
}
