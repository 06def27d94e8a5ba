/*
 * Carries the arguments for the move from the partner screen to the coupon view and turns them
 * into a Bundle. The constructor requires both tables. Callers then put the six text and number
 * entries straight into the public arguments map. a() writes a default of "" or 0 for any entry
 * that is absent, and b() returns the action id that goes with that bundle. equals, hashCode and
 * toString read through the getters, so they see the map as it is when they are called.
 */
package partner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import e2.f0_2;

import java.io.Serializable;
import java.util.HashMap;

public final class CouponViewArgs implements f0_2 {
    /**
     * Raw map keyed by argument name. Callers fill it directly, so nothing checks types when
     * values go in; each getter casts on read.
     */
    public final HashMap arguments = new HashMap();

    public CouponViewArgs(@NonNull final CouponTable couponTable, @NonNull final CouponDetailTable couponDetailTable) {
        // The tables are checked in order, so a null couponTable throws before anything is stored
        // and a null couponDetailTable throws after couponTable is already in the map.
        if (couponTable == null) {
            throw new IllegalArgumentException("Argument \"couponTable\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("couponTable", couponTable);
            if (couponDetailTable == null) {
                throw new IllegalArgumentException("Argument \"couponDetailTable\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("couponDetailTable", couponDetailTable);
            }
        }
    }

    // the navigation arguments as a bundle
    @Override
    @NonNull
    public final Bundle a() {
        final var result = new Bundle();
        // Each absent optional key still gets a bundle entry, "" for text and 0 for salutation, so
        // the receiving side finds every key.
        if (this.arguments.containsKey("activationCouponOffer")) {
            result.putString("activationCouponOffer", (String)this.arguments.get("activationCouponOffer"));
        } else {
            result.putString("activationCouponOffer", "");
        }

        if (this.arguments.containsKey("salutation")) {
            result.putInt("salutation", (Integer)this.arguments.get("salutation"));
        } else {
            result.putInt("salutation", 0);
        }

        if (this.arguments.containsKey("firstName")) {
            result.putString("firstName", (String)this.arguments.get("firstName"));
        } else {
            result.putString("firstName", "");
        }

        if (this.arguments.containsKey("lastName")) {
            result.putString("lastName", (String)this.arguments.get("lastName"));
        } else {
            result.putString("lastName", "");
        }

        if (this.arguments.containsKey("postCode")) {
            result.putString("postCode", (String)this.arguments.get("postCode"));
        } else {
            result.putString("postCode", "");
        }

        if (this.arguments.containsKey("city")) {
            result.putString("city", (String)this.arguments.get("city"));
        } else {
            result.putString("city", "");
        }

        // The table keys get no default: an absent key would simply be missing from the bundle,
        // though the constructor always stores both.
        if (this.arguments.containsKey("couponTable")) {
            final var parcelableArguments = (CouponTable) this.arguments.get("couponTable");
            // The bundle type follows the declared class. If CouponTable is Parcelable, or the
            // value is null, it goes in as a Parcelable. Otherwise it must be Serializable, or an
            // UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(CouponTable.class) || parcelableArguments == null) {
                result.putParcelable("couponTable", (Parcelable) Parcelable.class.cast(parcelableArguments));
            } else {
                if (!Serializable.class.isAssignableFrom(CouponTable.class)) {
                    throw new UnsupportedOperationException(CouponTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("couponTable", (Serializable) Serializable.class.cast(parcelableArguments));
            }
        }

        if (this.arguments.containsKey("couponDetailTable")) {
            final var serializableArguments = (CouponDetailTable) this.arguments.get("couponDetailTable");
            // Same choice as for couponTable, made against CouponDetailTable's class.
            if (Parcelable.class.isAssignableFrom(CouponDetailTable.class) || serializableArguments == null) {
                result.putParcelable("couponDetailTable", (Parcelable)Parcelable.class.cast(serializableArguments));
            } else {
                if (!Serializable.class.isAssignableFrom(CouponDetailTable.class)) {
                    throw new UnsupportedOperationException(CouponDetailTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("couponDetailTable", (Serializable)Serializable.class.cast(serializableArguments));
            }
        }

        return result;
    }

    @NonNull
    public String getActivationCouponOffer() {
        // Returns whatever was put under the key, or null if nothing was.
        return (String)this.arguments.get("activationCouponOffer");
    }

    /**
     * Requires salutation to have been put, since the stored Integer is unboxed here.
     */
    public int getSalutation() {
        return (Integer)this.arguments.get("salutation");
    }

    @NonNull
    public String getFirstName() {
        return (String)this.arguments.get("firstName");
    }

    @NonNull
    public String getLastName() {
        return (String)this.arguments.get("lastName");
    }

    @NonNull
    public String getPostCode() {
        return (String)this.arguments.get("postCode");
    }

    @NonNull
    public String getCity() {
        return (String)this.arguments.get("city");
    }

    @NonNull
    public CouponTable getCouponTable() {
        return (CouponTable)this.arguments.get("couponTable");
    }

    @NonNull
    public CouponDetailTable getCouponDetailTable() {
        return (CouponDetailTable)this.arguments.get("couponDetailTable");
    }

    // the navigation action id
    @Override
    public final int b() {
        // Resource id of the partner-to-coupon-view action; hashCode also mixes it in.
        return R.id.action_nav_partner_to_nav_coupon_view;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            final var that = (CouponViewArgs)object;
            // Each key is compared in two steps: first whether both maps contain it, then the
            // values. That way a missing key and a stored null count as different.
            if (this.arguments.containsKey("activationCouponOffer") != that.arguments.containsKey("activationCouponOffer")) {
                return false;
            } else if (this.getActivationCouponOffer() != null ? !this.getActivationCouponOffer().equals(that.getActivationCouponOffer()) : that.getActivationCouponOffer() != null) {
                return false;
            } else if (this.arguments.containsKey("salutation") != that.arguments.containsKey("salutation")) {
                return false;
            } else if (this.getSalutation() != that.getSalutation()) {
                return false;
            } else if (this.arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
                return false;
            } else if (this.getFirstName() != null ? !this.getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
                return false;
            } else if (this.arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
                return false;
            } else if (this.getLastName() != null ? !this.getLastName().equals(that.getLastName()) : that.getLastName() != null) {
                return false;
            } else if (this.arguments.containsKey("postCode") != that.arguments.containsKey("postCode")) {
                return false;
            } else if (this.getPostCode() != null ? !this.getPostCode().equals(that.getPostCode()) : that.getPostCode() != null) {
                return false;
            } else if (this.arguments.containsKey("city") != that.arguments.containsKey("city")) {
                return false;
            } else if (this.getCity() != null ? !this.getCity().equals(that.getCity()) : that.getCity() != null) {
                return false;
            } else if (this.arguments.containsKey("couponTable") != that.arguments.containsKey("couponTable")) {
                return false;
            } else if (this.getCouponTable() != null ? !this.getCouponTable().equals(that.getCouponTable()) : that.getCouponTable() != null) {
                return false;
            } else if (this.arguments.containsKey("couponDetailTable") != that.arguments.containsKey("couponDetailTable")) {
                return false;
            } else if (this.getCouponDetailTable() != null ? !this.getCouponDetailTable().equals(that.getCouponDetailTable()) : that.getCouponDetailTable() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds the same fields that equals compares, in the same order, with multiplier 31, and a
        // null string counts as 0. For example, two fields a then b give 31*(31*1 + a) + b; the
        // action id is folded in last.
        int result = 1;
        result = 31 * result + (this.getActivationCouponOffer() != null ? this.getActivationCouponOffer().hashCode() : 0);
        result = 31 * result + this.getSalutation();
        result = 31 * result + (this.getFirstName() != null ? this.getFirstName().hashCode() : 0);
        result = 31 * result + (this.getLastName() != null ? this.getLastName().hashCode() : 0);
        result = 31 * result + (this.getPostCode() != null ? this.getPostCode().hashCode() : 0);
        result = 31 * result + (this.getCity() != null ? this.getCity().hashCode() : 0);
        result = 31 * result + (this.getCouponTable() != null ? this.getCouponTable().hashCode() : 0);
        result = 31 * result + (this.getCouponDetailTable() != null ? this.getCouponDetailTable().hashCode() : 0);
        result = 31 * result + R.id.action_nav_partner_to_nav_coupon_view;
        return result;
    }

    public String toString() {
        return "ActionNavPartnerToNavCouponView(actionId=2131361910){activationCouponOffer=" + this.getActivationCouponOffer() + ", salutation=" + this.getSalutation() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", postCode=" + this.getPostCode() + ", city=" + this.getCity() + ", couponTable=" + this.getCouponTable() + ", couponDetailTable=" + this.getCouponDetailTable() + "}";
    }
}
