/*
 * Packs the arguments for a navigation action, identified by a different resource id, that carries
 * a coupon and its detail record plus optional personal and offer fields. The constructor stores
 * both tables in the shared arguments map without checking them. getArguments emits every optional
 * key, falling back to fixed non-empty defaults for the name, address and salutation fields. The
 * getters, equals, hashCode and toString all read that same map.
 */
package coupon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.io.Serializable;
import java.util.HashMap;

public final class NavSalesForceAction implements NavDirections {
  /**
   * The single piece of state: a raw, public map from argument name to value. Callers may add
   * optional entries directly, and values must match the casts used in getArguments and the
   * getters.
   */
  public final HashMap arguments = new HashMap();

  /**
   * No null checks are done here. Both keys are stored even when null, so getArguments later sees
   * them as present and writes a null Parcelable for each.
   */
  @SuppressWarnings("unchecked")
  public NavSalesForceAction(CouponTable couponTable,
      CouponDetailTable couponDetailTable) {
    this.arguments.put("couponTable", couponTable);
    this.arguments.put("couponDetailTable", couponDetailTable);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // The defaults here differ from the empty ones used by the other action class. Salutation
    // falls back to 2, and the four name and address keys fall back to fixed non-empty strings.
    // Only "activationCouponOffer" defaults to "".
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("salutation")) {
      // The stored value must be an Integer. A present null entry would reach this unboxing,
      // because the presence test does not look at the value.
      int salutation = (int) arguments.get("salutation");
      __outBundle.putInt("salutation", salutation);
    } else {
      __outBundle.putInt("salutation", 2);
    }
    if (arguments.containsKey("firstName")) {
      String firstName = (String) arguments.get("firstName");
      __outBundle.putString("firstName", firstName);
    } else {
      __outBundle.putString("firstName", "Max");
    }
    if (arguments.containsKey("lastName")) {
      String lastName = (String) arguments.get("lastName");
      __outBundle.putString("lastName", lastName);
    } else {
      __outBundle.putString("lastName", "Muster");
    }
    if (arguments.containsKey("postCode")) {
      String postCode = (String) arguments.get("postCode");
      __outBundle.putString("postCode", postCode);
    } else {
      __outBundle.putString("postCode", "23456");
    }
    if (arguments.containsKey("city")) {
      String city = (String) arguments.get("city");
      __outBundle.putString("city", city);
    } else {
      __outBundle.putString("city", "Mitgliedstadt");
    }
    if (arguments.containsKey("activationCouponOffer")) {
      String activationCouponOffer = (String) arguments.get("activationCouponOffer");
      __outBundle.putString("activationCouponOffer", activationCouponOffer);
    } else {
      __outBundle.putString("activationCouponOffer", "");
    }
    // As in the scalar branches, the choice rests on the declared class. Since the constructor
    // always stores this key, the block always runs.
    if (arguments.containsKey("couponTable")) {
      CouponTable couponTable = (CouponTable) arguments.get("couponTable");
      // A null value is always stored as a Parcelable, whatever the type.
      if (Parcelable.class.isAssignableFrom(CouponTable.class) || couponTable == null) {
        __outBundle.putParcelable("couponTable", (Parcelable) Parcelable.class.cast(couponTable));
      } else if (Serializable.class.isAssignableFrom(CouponTable.class)) {
        __outBundle.putSerializable("couponTable", (Serializable) Serializable.class.cast(couponTable));
      } else {
        throw new UnsupportedOperationException(CouponTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("couponDetailTable")) {
      CouponDetailTable couponDetailTable = (CouponDetailTable) arguments.get("couponDetailTable");
      if (Parcelable.class.isAssignableFrom(CouponDetailTable.class) || couponDetailTable == null) {
        // When the value is null, Class.cast passes it through, so a null entry is written as a
        // null Parcelable.
        __outBundle.putParcelable("couponDetailTable", (Parcelable) Parcelable.class.cast(couponDetailTable));
      } else if (Serializable.class.isAssignableFrom(CouponDetailTable.class)) {
        __outBundle.putSerializable("couponDetailTable", (Serializable) Serializable.class.cast(couponDetailTable));
      } else {
        throw new UnsupportedOperationException(CouponDetailTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    // Resource id of the destination. hashCode folds it in after the arguments.
    return R.id.nav_sales_force;
  }

  /**
   * Falls back to 2 when the entry is missing or null, which matches the Bundle default. The
   * string getters below apply no default and return null for a missing key.
   */
  @SuppressWarnings("unchecked")
  public int getSalutation() {
    Object salutation = arguments.get("salutation");
    return salutation != null ? (int) salutation : 2;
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
  public String getActivationCouponOffer() {
    return (String) arguments.get("activationCouponOffer");
  }

  @SuppressWarnings("unchecked")
  public CouponTable getCouponTable() {
    return (CouponTable) arguments.get("couponTable");
  }

  @SuppressWarnings("unchecked")
  public CouponDetailTable getCouponDetailTable() {
    return (CouponDetailTable) arguments.get("couponDetailTable");
  }

  /**
   * Checks each key's presence before its value, in the same order as hashCode, and returns at the
   * first mismatch.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavSalesForceAction that = (NavSalesForceAction) object;
    if (arguments.containsKey("salutation") != that.arguments.containsKey("salutation")) {
      return false;
    }
    // Both sides pass through getSalutation's fallback. An instance without the key and one
    // storing 2 get past this line and differ only in the presence check above.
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
    if (arguments.containsKey("activationCouponOffer") != that.arguments.containsKey("activationCouponOffer")) {
      return false;
    }
    if (getActivationCouponOffer() != null ? !getActivationCouponOffer().equals(that.getActivationCouponOffer()) : that.getActivationCouponOffer() != null) {
      return false;
    }
    if (arguments.containsKey("couponTable") != that.arguments.containsKey("couponTable")) {
      return false;
    }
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

  /**
   * Example: with no salutation entry, the result starts at 1 and becomes 31 * 1 + 2 = 33. With no
   * firstName, it becomes 33 * 31 + 0 = 1023, and so on through each field before getActionId is
   * added.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getSalutation();
    result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
    result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
    result = 31 * result + (getPostCode() != null ? getPostCode().hashCode() : 0);
    result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
    result = 31 * result + (getActivationCouponOffer() != null ? getActivationCouponOffer().hashCode() : 0);
    result = 31 * result + (getCouponTable() != null ? getCouponTable().hashCode() : 0);
    result = 31 * result + (getCouponDetailTable() != null ? getCouponDetailTable().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  /**
   * The header text is a fixed literal, separate from getActionId. The salutation shown includes
   * the fallback of 2.
   */
  @Override
  public String toString() {
    return "NavSalesForce(actionId=2131362436){"
        + "salutation=" + getSalutation()
        + ", " + "firstName=" + getFirstName()
        + ", " + "lastName=" + getLastName()
        + ", " + "postCode=" + getPostCode()
        + ", " + "city=" + getCity()
        + ", " + "activationCouponOffer=" + getActivationCouponOffer()
        + ", " + "couponTable=" + getCouponTable()
        + ", " + "couponDetailTable=" + getCouponDetailTable()
        + "}";
  }
}
