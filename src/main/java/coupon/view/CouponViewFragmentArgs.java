/*
 * Turns the Bundle of arguments for a coupon view screen into one map of eight named values, which
 * typed getters read back. fromBundle is the only place that fills the map. It gives each optional
 * value a default, rejects a null where one is not allowed, and demands both tables. The getters
 * cast each entry back to its type. equals, hashCode and toString are all built from those
 * getters, so two instances parsed from equal bundles compare equal.
 */
package coupon.view;

import android.os.Bundle;
import android.os.Parcelable;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.io.Serializable;
import java.util.HashMap;

public final class CouponViewFragmentArgs {

    /**
     * Raw map keyed by argument name; after fromBundle it holds all eight keys. The getters cast
     * without checks, so a value of the wrong type put here later throws ClassCastException when
     * read. getSalutation also needs its entry present, because it unboxes the Integer.
     */
    public final HashMap values = new HashMap<>();

    /**
     * Reads the arguments in a fixed order and throws on the first bad one, so a missing
     * couponTable is reported even when couponDetailTable is missing too. The six leading values
     * are optional and fall back to "" or 0; the two tables have no fallback.
     */
    public static CouponViewFragmentArgs fromBundle(Bundle bundle) {
        CouponViewFragmentArgs couponViewFragmentArgs = new CouponViewFragmentArgs();
        // Set before any read so the Bundle can unmarshal the app's own Parcelable or Serializable
        // table classes with this class loader.
        bundle.setClassLoader(CouponViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("activationCouponOffer")) {
            // Unlike the other strings, this one is stored without a null check. An explicit null
            // in the Bundle is kept as null, and the getter, equals and hashCode all handle that
            // null.
            couponViewFragmentArgs.values.put("activationCouponOffer", bundle.getString("activationCouponOffer"));
        } else {
            couponViewFragmentArgs.values.put("activationCouponOffer", "");
        }
        if (bundle.containsKey("salutation")) {
            // A present key is read with getInt and boxed, so the map always holds an Integer for
            // salutation; an absent key gives 0.
            couponViewFragmentArgs.values.put("salutation", Integer.valueOf(bundle.getInt("salutation")));
        } else {
            couponViewFragmentArgs.values.put("salutation", 0);
        }
        if (bundle.containsKey("firstName")) {
            // A key that is present but maps to null is an error, while an absent key yields "".
            // lastName, postCode and city follow the same pattern.
            String string = bundle.getString("firstName");
            if (string != null) {
                couponViewFragmentArgs.values.put("firstName", string);
            } else {
                throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
            }
        } else {
            couponViewFragmentArgs.values.put("firstName", "");
        }
        if (bundle.containsKey("lastName")) {
            String string2 = bundle.getString("lastName");
            if (string2 != null) {
                couponViewFragmentArgs.values.put("lastName", string2);
            } else {
                throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
            }
        } else {
            couponViewFragmentArgs.values.put("lastName", "");
        }
        if (bundle.containsKey("postCode")) {
            String string3 = bundle.getString("postCode");
            if (string3 != null) {
                couponViewFragmentArgs.values.put("postCode", string3);
            } else {
                throw new IllegalArgumentException("Argument \"postCode\" is marked as non-null but was passed a null value.");
            }
        } else {
            couponViewFragmentArgs.values.put("postCode", "");
        }
        if (bundle.containsKey("city")) {
            String string4 = bundle.getString("city");
            if (string4 != null) {
                couponViewFragmentArgs.values.put("city", string4);
            } else {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
        } else {
            couponViewFragmentArgs.values.put("city", "");
        }
        if (bundle.containsKey("couponTable")) {
            // Both operands test fixed classes, so the result is the same on every call. When
            // neither interface is implemented, the method ends in UnsupportedOperationException
            // before the Bundle is read.
            if (Parcelable.class.isAssignableFrom(CouponTable.class) || Serializable.class.isAssignableFrom(CouponTable.class)) {
                // bundle.get returns the stored object as Object; the cast throws
                // ClassCastException if the key holds another type.
                CouponTable couponTable = (CouponTable) bundle.get("couponTable");
                if (couponTable != null) {
                    couponViewFragmentArgs.values.put("couponTable", couponTable);
                } else {
                    throw new IllegalArgumentException("Argument \"couponTable\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(CouponTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // couponTable has no default, so leaving it out of the Bundle is always an
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required argument \"couponTable\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("couponDetailTable")) {
            if (Parcelable.class.isAssignableFrom(CouponDetailTable.class) || Serializable.class.isAssignableFrom(CouponDetailTable.class)) {
                // Read the same way as couponTable, with the same three failures: missing key,
                // null value, or a class that is neither Parcelable nor Serializable.
                CouponDetailTable couponDetailTable = (CouponDetailTable) bundle.get("couponDetailTable");
                if (couponDetailTable != null) {
                    couponViewFragmentArgs.values.put("couponDetailTable", couponDetailTable);
                } else {
                    throw new IllegalArgumentException("Argument \"couponDetailTable\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(CouponDetailTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"couponDetailTable\" is missing and does not have an android:defaultValue");
        }
        return couponViewFragmentArgs;
    }

    public final String getActivationCouponOffer() {
        return (String) this.values.get("activationCouponOffer");
    }

    public final String getCity() {
        return (String) this.values.get("city");
    }

    public final CouponDetailTable getCouponDetailTable() {
        return (CouponDetailTable) this.values.get("couponDetailTable");
    }

    public final CouponTable getCouponTable() {
        return (CouponTable) this.values.get("couponTable");
    }

    public final String getFirstName() {
        return (String) this.values.get("firstName");
    }

    public final String getLastName() {
        return (String) this.values.get("lastName");
    }

    public final String getPostCode() {
        return (String) this.values.get("postCode");
    }

    public final int getSalutation() {
        return ((Integer) this.values.get("salutation")).intValue();
    }

    @Override
    public final int hashCode() {
        // Folds the eight values in declaration order, treating null as 0 and multiplying the
        // running total by 31 before each next term. Example: activationCouponOffer "" hashes to
        // 0, which gives (0 + 31) * 31 = 961. A salutation of 2 makes that 963, which is
        // multiplied by 31 before firstName's hash is added.
        return (((((((((((((((getActivationCouponOffer() != null ? getActivationCouponOffer().hashCode() : 0) + 31) * 31) + getSalutation()) * 31) + (getFirstName() != null ? getFirstName().hashCode() : 0)) * 31) + (getLastName() != null ? getLastName().hashCode() : 0)) * 31) + (getPostCode() != null ? getPostCode().hashCode() : 0)) * 31) + (getCity() != null ? getCity().hashCode() : 0)) * 31) + (getCouponTable() != null ? getCouponTable().hashCode() : 0)) * 31) + (getCouponDetailTable() != null ? getCouponDetailTable().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Built through the getters, so a null string prints as "null" and the tables use their
        // own toString.
        return "CouponViewFragmentArgs{activationCouponOffer=" + getActivationCouponOffer() + ", salutation=" + getSalutation() + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + ", postCode=" + getPostCode() + ", city=" + getCity() + ", couponTable=" + getCouponTable() + ", couponDetailTable=" + getCouponDetailTable() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CouponViewFragmentArgs couponViewFragmentArgs = (CouponViewFragmentArgs) obj;
        // Each field is checked in two steps. First both maps must agree on whether the key
        // exists; then the values must be equal, with null equal only to null.
        if (this.values.containsKey("activationCouponOffer") != couponViewFragmentArgs.values.containsKey("activationCouponOffer")) {
            return false;
        }
        if (getActivationCouponOffer() != null) {
            if (!getActivationCouponOffer().equals(couponViewFragmentArgs.getActivationCouponOffer())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getActivationCouponOffer() != null) {
            return false;
        }
        if (this.values.containsKey("salutation") != couponViewFragmentArgs.values.containsKey("salutation")) {
            return false;
        }
        // Compared as ints, so both sides must hold the salutation entry.
        if (getSalutation() != couponViewFragmentArgs.getSalutation()) {
            return false;
        }
        if (this.values.containsKey("firstName") != couponViewFragmentArgs.values.containsKey("firstName")) {
            return false;
        }
        if (getFirstName() != null) {
            if (!getFirstName().equals(couponViewFragmentArgs.getFirstName())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getFirstName() != null) {
            return false;
        }
        if (this.values.containsKey("lastName") != couponViewFragmentArgs.values.containsKey("lastName")) {
            return false;
        }
        if (getLastName() != null) {
            if (!getLastName().equals(couponViewFragmentArgs.getLastName())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getLastName() != null) {
            return false;
        }
        if (this.values.containsKey("postCode") != couponViewFragmentArgs.values.containsKey("postCode")) {
            return false;
        }
        if (getPostCode() != null) {
            if (!getPostCode().equals(couponViewFragmentArgs.getPostCode())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getPostCode() != null) {
            return false;
        }
        if (this.values.containsKey("city") != couponViewFragmentArgs.values.containsKey("city")) {
            return false;
        }
        if (getCity() != null) {
            if (!getCity().equals(couponViewFragmentArgs.getCity())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getCity() != null) {
            return false;
        }
        if (this.values.containsKey("couponTable") != couponViewFragmentArgs.values.containsKey("couponTable")) {
            return false;
        }
        if (getCouponTable() != null) {
            if (!getCouponTable().equals(couponViewFragmentArgs.getCouponTable())) {
                return false;
            }
        } else if (couponViewFragmentArgs.getCouponTable() != null) {
            return false;
        }
        if (this.values.containsKey("couponDetailTable") != couponViewFragmentArgs.values.containsKey("couponDetailTable")) {
            return false;
        }
        // The last field's result is returned directly. When this side is null, equality holds
        // only if the other side is null too.
        if (getCouponDetailTable() != null) {
            return getCouponDetailTable().equals(couponViewFragmentArgs.getCouponDetailTable());
        }
        if (couponViewFragmentArgs.getCouponDetailTable() == null) {
            return true;
        }
        return false;
    }
}
