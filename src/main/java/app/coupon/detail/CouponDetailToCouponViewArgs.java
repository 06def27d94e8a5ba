/*
 * Navigation directions for the coupon-detail-to-coupon-view action. The constructor stores the
 * two required tables, and callers put the optional offer, salutation and address strings into the
 * public arguments map. getArguments copies every key into a Bundle with defaults for missing
 * ones, and it picks Parcelable or Serializable storage for each table by that table's class.
 * equals, hashCode and toString all read through the getters, and equals also compares which keys
 * are present.
 */
package app.coupon.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;


import java.io.Serializable;
import java.util.HashMap;

public final class CouponDetailToCouponViewArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public CouponDetailToCouponViewArgs(CouponTable couponTable, CouponDetailTable couponDetailTable) {
        // Both tables are checked in order and stored as they pass. If couponDetailTable is null,
        // the exception aborts construction, so no instance exists with only couponTable set.
        // After construction both table keys are always present.
        if (couponTable == null) {
            throw new IllegalArgumentException("Argument \"couponTable\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("couponTable", couponTable);
        if (couponDetailTable == null) {
            throw new IllegalArgumentException("Argument \"couponDetailTable\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("couponDetailTable", couponDetailTable);
    }

    @SuppressWarnings("unchecked")
    public String getActivationCouponOffer() {
        // Returns null when the key was never put, while getArguments writes an empty string for
        // that case. The same holds for the other String getters below.
        return (String) arguments.get("activationCouponOffer");
    }

    @SuppressWarnings("unchecked")
    public int getSalutation() {
        // When "salutation" was never put, this returns 0, the same default that getArguments
        // writes. equals, hashCode and toString call this getter.
        Object salutation = arguments.get("salutation");
        return salutation != null ? (int) salutation : 0;
    }

    @SuppressWarnings("unchecked")
    public String getFirstName() {
        return (String) arguments.get("firstName");
    }

    @SuppressWarnings("unchecked")
    public String getLastName() {
        return (String) arguments.get("lastName");
    }

    @SuppressWarnings("unchecked")
    public String getPostCode() {
        return (String) arguments.get("postCode");
    }

    @SuppressWarnings("unchecked")
    public String getCity() {
        return (String) arguments.get("city");
    }

    @SuppressWarnings("unchecked")
    public CouponTable getCouponTable() {
        return (CouponTable) arguments.get("couponTable");
    }

    @SuppressWarnings("unchecked")
    public CouponDetailTable getCouponDetailTable() {
        return (CouponDetailTable) arguments.get("couponDetailTable");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Each optional String key falls back to an empty string and salutation falls back to 0,
        // so the Bundle always carries all six of these keys.
        if (arguments.containsKey("activationCouponOffer")) {
            String activationCouponOffer = (String) arguments.get("activationCouponOffer");
            __result.putString("activationCouponOffer", activationCouponOffer);
        } else {
            __result.putString("activationCouponOffer", "");
        }
        if (arguments.containsKey("salutation")) {
            int salutation = (int) arguments.get("salutation");
            __result.putInt("salutation", salutation);
        } else {
            __result.putInt("salutation", 0);
        }
        if (arguments.containsKey("firstName")) {
            String firstName = (String) arguments.get("firstName");
            __result.putString("firstName", firstName);
        } else {
            __result.putString("firstName", "");
        }
        if (arguments.containsKey("lastName")) {
            String lastName = (String) arguments.get("lastName");
            __result.putString("lastName", lastName);
        } else {
            __result.putString("lastName", "");
        }
        if (arguments.containsKey("postCode")) {
            String postCode = (String) arguments.get("postCode");
            __result.putString("postCode", postCode);
        } else {
            __result.putString("postCode", "");
        }
        if (arguments.containsKey("city")) {
            String city = (String) arguments.get("city");
            __result.putString("city", city);
        } else {
            __result.putString("city", "");
        }
        // Always true after the constructor, so both table keys always reach the Bundle.
        if (arguments.containsKey("couponTable")) {
            CouponTable couponTable = (CouponTable) arguments.get("couponTable");
            // The storage kind depends on CouponTable's declared class, not the instance. A
            // Parcelable class is stored as a Parcelable, otherwise a Serializable class is stored
            // as a Serializable, and a class that is neither makes this call throw
            // UnsupportedOperationException. A null value takes the Parcelable branch, where
            // casting null succeeds.
            if (Parcelable.class.isAssignableFrom(CouponTable.class) || couponTable == null) {
                __result.putParcelable("couponTable", (Parcelable) Parcelable.class.cast(couponTable));
            } else if (Serializable.class.isAssignableFrom(CouponTable.class)) {
                __result.putSerializable("couponTable", (Serializable) Serializable.class.cast(couponTable));
            } else {
                throw new UnsupportedOperationException(CouponTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("couponDetailTable")) {
            CouponDetailTable couponDetailTable = (CouponDetailTable) arguments.get("couponDetailTable");
            // The same selection applies to CouponDetailTable, so changing which interface either
            // table class implements changes how the receiving side must read the key.
            if (Parcelable.class.isAssignableFrom(CouponDetailTable.class) || couponDetailTable == null) {
                __result.putParcelable("couponDetailTable", (Parcelable) Parcelable.class.cast(couponDetailTable));
            } else if (Serializable.class.isAssignableFrom(CouponDetailTable.class)) {
                __result.putSerializable("couponDetailTable", (Serializable) Serializable.class.cast(couponDetailTable));
            } else {
                throw new UnsupportedOperationException(CouponDetailTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_coupon_detail_to_couponViewFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CouponDetailToCouponViewArgs that = (CouponDetailToCouponViewArgs) object;
        // For each key, presence is compared first and then the getter value. Strings and tables
        // are compared behind a null check, so two nulls match and a null never equals a non-null.
        if (arguments.containsKey("activationCouponOffer") != that.arguments.containsKey("activationCouponOffer")) {
            return false;
        }
        if (getActivationCouponOffer() != null ? !getActivationCouponOffer().equals(that.getActivationCouponOffer()) : that.getActivationCouponOffer() != null) {
            return false;
        }
        if (arguments.containsKey("salutation") != that.arguments.containsKey("salutation")) {
            return false;
        }
        // Salutation is compared as a primitive. An instance with salutation put as 0 still
        // differs from one without it, because of the presence check above.
        if (getSalutation() != that.getSalutation()) {
            return false;
        }
        if (arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
            return false;
        }
        if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
            return false;
        }
        if (arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
            return false;
        }
        if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
            return false;
        }
        if (arguments.containsKey("postCode") != that.arguments.containsKey("postCode")) {
            return false;
        }
        if (getPostCode() != null ? !getPostCode().equals(that.getPostCode()) : that.getPostCode() != null) {
            return false;
        }
        if (arguments.containsKey("city") != that.arguments.containsKey("city")) {
            return false;
        }
        if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null) {
            return false;
        }
        if (arguments.containsKey("couponTable") != that.arguments.containsKey("couponTable")) {
            return false;
        }
        // Table equality relies on the equals of CouponTable and CouponDetailTable, which is
        // identity unless those classes override it.
        if (getCouponTable() != null ? !getCouponTable().equals(that.getCouponTable()) : that.getCouponTable() != null) {
            return false;
        }
        if (arguments.containsKey("couponDetailTable") != that.arguments.containsKey("couponDetailTable")) {
            return false;
        }
        if (getCouponDetailTable() != null ? !getCouponDetailTable().equals(that.getCouponDetailTable()) : that.getCouponDetailTable() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies the running value by 31 and adds one field's hash, with a null
        // adding 0. For example, a null activationCouponOffer and salutation 2 give 31 and then
        // 963.
        result = 31 * result + (getActivationCouponOffer() != null ? getActivationCouponOffer().hashCode() : 0);
        result = 31 * result + getSalutation();
        result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        result = 31 * result + (getPostCode() != null ? getPostCode().hashCode() : 0);
        result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
        result = 31 * result + (getCouponTable() != null ? getCouponTable().hashCode() : 0);
        // The detail table's hash and the fixed action id are folded in last. Every input is a
        // compared field or the fixed action id, so equal instances still hash equally.
        result = 31 * result + (getCouponDetailTable() != null ? getCouponDetailTable().hashCode() : 0);
        return 31 * result + getActionId();
    }

    @Override
    public String toString() {
        // Prints getter values, so absent strings appear as null here even though getArguments
        // would send them as empty strings.
        return "ActionNavCouponDetailToCouponViewFragment(actionId=" + getActionId() + "){"
                + "activationCouponOffer=" + getActivationCouponOffer()
                + ", salutation=" + getSalutation()
                + ", firstName=" + getFirstName()
                + ", lastName=" + getLastName()
                + ", postCode=" + getPostCode()
                + ", city=" + getCity()
                + ", couponTable=" + getCouponTable()
                + ", couponDetailTable=" + getCouponDetailTable()
                + "}";
    }
}
