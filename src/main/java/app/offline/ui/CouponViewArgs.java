/*
 * Navigation directions that carry the arguments for one navigation action, kept in a
 * key-to-object HashMap. The constructor stores a required coupon table and an optional coupon
 * detail table. getArguments turns the map into a Bundle and fills in defaults for missing string
 * and salutation keys. Typed getters read the map directly, and equals, hashCode and toString are
 * built from those getters, so two instances compare by their map contents.
 */
package app.offline.ui;

import android.os.Bundle;
import android.os.Parcelable;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class CouponViewArgs implements NavDirections {
    /**
     * The map is public and mutable, so arguments can be added after construction. getArguments
     * and equals read whatever the map holds at the time of the call.
     */
    public final HashMap arguments = new HashMap();

    public CouponViewArgs(CouponTable couponTable, CouponDetailTable couponDetailTable) {
        // Only the coupon table is checked. A null coupon detail table is stored as a present key
        // with a null value, which getArguments and equals treat differently from an absent key.
        if (couponTable == null) {
            throw new IllegalArgumentException("Argument \"couponTable\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("couponTable", couponTable);
        this.arguments.put("couponDetailTable", couponDetailTable);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each string argument missing from the map goes into the bundle as an empty string, so
        // the receiver always finds the key. For example, with only the two tables stored,
        // firstName arrives as "".
        if (this.arguments.containsKey("activationCouponOffer")) {
            bundle.putString("activationCouponOffer", (String) this.arguments.get("activationCouponOffer"));
        } else {
            bundle.putString("activationCouponOffer", "");
        }
        // Salutation is read as an Integer and unboxed, and an absent key yields 0.
        if (this.arguments.containsKey("salutation")) {
            bundle.putInt("salutation", ((Integer) this.arguments.get("salutation")).intValue());
        } else {
            bundle.putInt("salutation", 0);
        }
        if (this.arguments.containsKey("firstName")) {
            bundle.putString("firstName", (String) this.arguments.get("firstName"));
        } else {
            bundle.putString("firstName", "");
        }
        if (this.arguments.containsKey("lastName")) {
            bundle.putString("lastName", (String) this.arguments.get("lastName"));
        } else {
            bundle.putString("lastName", "");
        }
        if (this.arguments.containsKey("postCode")) {
            bundle.putString("postCode", (String) this.arguments.get("postCode"));
        } else {
            bundle.putString("postCode", "");
        }
        if (this.arguments.containsKey("city")) {
            bundle.putString("city", (String) this.arguments.get("city"));
        } else {
            bundle.putString("city", "");
        }
        if (this.arguments.containsKey("couponTable")) {
            CouponTable couponTable = (CouponTable) this.arguments.get("couponTable");
            // The Parcelable check is made on the declared class, so the same branch is taken on
            // every call. A null value takes the Parcelable path because a Bundle accepts a null
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(CouponTable.class) || couponTable == null) {
                bundle.putParcelable("couponTable", (Parcelable) Parcelable.class.cast(couponTable));
            } else if (Serializable.class.isAssignableFrom(CouponTable.class)) {
                bundle.putSerializable("couponTable", (Serializable) Serializable.class.cast(couponTable));
            } else {
                // Reached only when CouponTable is neither Parcelable nor Serializable, which the
                // class itself decides, not the stored value.
                throw new UnsupportedOperationException(CouponTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("couponDetailTable")) {
            CouponDetailTable couponDetailTable = (CouponDetailTable) this.arguments.get("couponDetailTable");
            // Same dispatch as for the coupon table, so the null detail table stored by the
            // constructor ends up as a null Parcelable entry.
            if (Parcelable.class.isAssignableFrom(CouponDetailTable.class) || couponDetailTable == null) {
                bundle.putParcelable("couponDetailTable", (Parcelable) Parcelable.class.cast(couponDetailTable));
            } else if (Serializable.class.isAssignableFrom(CouponDetailTable.class)) {
                bundle.putSerializable("couponDetailTable", (Serializable) Serializable.class.cast(couponDetailTable));
            } else {
                throw new UnsupportedOperationException(CouponDetailTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The same resource id is folded into hashCode as its last term.
        return R.id.action_offlineListFragment_to_couponViewFragment;
    }

    /**
     * Getters return null for absent string keys, unlike getArguments, which substitutes an empty
     * string.
     */
    public final String getActivationCouponOffer() {
        return (String) this.arguments.get("activationCouponOffer");
    }

    public final String getCity() {
        return (String) this.arguments.get("city");
    }

    public final CouponDetailTable getCouponDetailTable() {
        return (CouponDetailTable) this.arguments.get("couponDetailTable");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so only CouponViewArgs instances
        // compare equal.
        if (obj == null || CouponViewArgs.class != obj.getClass()) {
            return false;
        }
        CouponViewArgs couponViewArgs = (CouponViewArgs) obj;
        // For each key, presence is compared before value. An instance holding city mapped to null
        // differs from one without city, even though getCity returns null for both.
        if (this.arguments.containsKey("activationCouponOffer") != couponViewArgs.arguments.containsKey("activationCouponOffer")) {
            return false;
        }
        if (getActivationCouponOffer() == null ? couponViewArgs.getActivationCouponOffer() != null : !getActivationCouponOffer().equals(couponViewArgs.getActivationCouponOffer())) {
            return false;
        }
        if (this.arguments.containsKey("salutation") != couponViewArgs.arguments.containsKey("salutation")) {
            return false;
        }
        // Salutation is compared as an int, so an explicit 0 and an absent key match on value and
        // differ only through the presence check above.
        if (getSalutation() != couponViewArgs.getSalutation()) {
            return false;
        }
        if (this.arguments.containsKey("firstName") != couponViewArgs.arguments.containsKey("firstName")) {
            return false;
        }
        if (getFirstName() == null ? couponViewArgs.getFirstName() != null : !getFirstName().equals(couponViewArgs.getFirstName())) {
            return false;
        }
        if (this.arguments.containsKey("lastName") != couponViewArgs.arguments.containsKey("lastName")) {
            return false;
        }
        if (getLastName() == null ? couponViewArgs.getLastName() != null : !getLastName().equals(couponViewArgs.getLastName())) {
            return false;
        }
        if (this.arguments.containsKey("postCode") != couponViewArgs.arguments.containsKey("postCode")) {
            return false;
        }
        if (getPostCode() == null ? couponViewArgs.getPostCode() != null : !getPostCode().equals(couponViewArgs.getPostCode())) {
            return false;
        }
        if (this.arguments.containsKey("city") != couponViewArgs.arguments.containsKey("city")) {
            return false;
        }
        if (getCity() == null ? couponViewArgs.getCity() != null : !getCity().equals(couponViewArgs.getCity())) {
            return false;
        }
        if (this.arguments.containsKey("couponTable") != couponViewArgs.arguments.containsKey("couponTable")) {
            return false;
        }
        if (getCouponTable() == null ? couponViewArgs.getCouponTable() != null : !getCouponTable().equals(couponViewArgs.getCouponTable())) {
            return false;
        }
        if (this.arguments.containsKey("couponDetailTable") != couponViewArgs.arguments.containsKey("couponDetailTable")) {
            return false;
        }
        if (getCouponDetailTable() == null ? couponViewArgs.getCouponDetailTable() != null : !getCouponDetailTable().equals(couponViewArgs.getCouponDetailTable())) {
            return false;
        }
        return true;
    }

    public final CouponTable getCouponTable() {
        return (CouponTable) this.arguments.get("couponTable");
    }

    public final String getFirstName() {
        return (String) this.arguments.get("firstName");
    }

    public final String getLastName() {
        return (String) this.arguments.get("lastName");
    }

    @Override
    public final int hashCode() {
        // The hash follows the 31-multiplier pattern in key order. With activationCouponOffer
        // absent, this first term is (0 + 31) * 31 = 961. Presence is not hashed, yet equal
        // instances still hash equally because they hold equal values. The arithmetic wraps on int
        // overflow.
        int result = ((getActivationCouponOffer() != null ? getActivationCouponOffer().hashCode() : 0) + 31) * 31;
        return ((((((((getSalutation() + result) * 31 + (getFirstName() != null ? getFirstName().hashCode() : 0)) * 31
                + (getLastName() != null ? getLastName().hashCode() : 0)) * 31 + (getPostCode() != null ? getPostCode().hashCode() : 0)) * 31
                + (getCity() != null ? getCity().hashCode() : 0)) * 31 + (getCouponTable() != null ? getCouponTable().hashCode() : 0)) * 31)
                + (getCouponDetailTable() != null ? getCouponDetailTable().hashCode() : 0)) * 31 + R.id.action_offlineListFragment_to_couponViewFragment;
    }

    public final String getPostCode() {
        return (String) this.arguments.get("postCode");
    }

    public final int getSalutation() {
        // A missing key and a stored null both give 0.
        Integer salutation = (Integer) this.arguments.get("salutation");
        return salutation != null ? salutation.intValue() : 0;
    }

    @Override
    public final String toString() {
        // Values come from the getters, so absent string arguments print as null rather than as
        // the empty strings that getArguments would bundle.
        return "ActionOfflineListFragmentToCouponViewFragment(actionId=2131361913){activationCouponOffer=" + getActivationCouponOffer() + ", salutation=" + getSalutation() + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + ", postCode=" + getPostCode() + ", city=" + getCity() + ", couponTable=" + getCouponTable() + ", couponDetailTable=" + getCouponDetailTable() + "}";
    }
}
