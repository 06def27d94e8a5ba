/*
 * Reads the contact screen's arguments, a coupon id and a complaint flag, from a Bundle into a
 * map, using 0 and false when a key is absent. The getters unbox from that map, and equals,
 * hashCode and toString are all built on the same two values. fromBundle, or code that fills both
 * keys, must therefore run before any getter.
 */
package app.contact;

import android.os.Bundle;

import java.util.HashMap;

public final class ContactFragmentArgs  {
    public final HashMap values = new HashMap();

    public ContactFragmentArgs() {
    }

public static ContactFragmentArgs fromBundle(Bundle bundle) {
        ContactFragmentArgs args;
        args = new ContactFragmentArgs();

        // Points the bundle at this class's loader before any value is read from it.
        bundle.setClassLoader(ContactFragmentArgs.class.getClassLoader());

        if(bundle.containsKey("couponId"))
        args.values.put("couponId", Long.valueOf(bundle.getLong("couponId")));
        else
        args.values.put("couponId", 0L);
        if (bundle.containsKey("isComplain")) 
        args.values.put("isComplain", Boolean.valueOf(bundle.getBoolean("isComplain")));
        else
        args.values.put("isComplain", false);
        return args;
    }

    public long getCouponId() {
        // Casts the boxed map value back; a missing key yields null, and unboxing it throws
        // NullPointerException.
        return (Long) this.values.get("couponId");
    }

    public boolean isComplain() {
        return ((Boolean) this.values.get("isComplain")).booleanValue();
    }

     @Override
     public boolean equals(Object object) {

        if (this == object) {
            return true;
        } else {
            if (object != null && this.getClass() == object.getClass()) {
                ContactFragmentArgs that = (ContactFragmentArgs) object;
                // Compares key presence before the values, so instances that differ only in which
                // keys they hold are unequal.
                if (this.values.containsKey("couponId") != that.values.containsKey("couponId")) {
                    return false;
                } else if (this.getCouponId() != that.getCouponId()) {
                    return false;
                } else if (this.values.containsKey("isComplain") != that.values.containsKey("isComplain")) {
                    return false;
                } else {
                    return this.isComplain() == that.isComplain();
                }
            } else {
                return false;
            }
        }
     }

    @Override
    public int hashCode() {
        byte result = 1;
        // Folds the 64-bit id into an int by XOR of its upper and lower halves, since >>> binds
        // tighter than ^. For example, id 5 gives 31*1 + 5 = 36, then 36*31 + 1 = 1117 when
        // isComplain is true.
        int result2 = 31 * result + ((int) (this.getCouponId()^this.getCouponId() >>> 32));
        result2 = 31 * result2 + (this.isComplain() ? 1 : 0);
        return result2;
    }

    @Override
    public String toString() {
        return "ContactFragmentArgs{couponId="+this.getCouponId()+", isComplain="+this.isComplain()+"}";
    }
}
