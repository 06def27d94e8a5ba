/*
 * Lists coupon types, each tied to a string key that it can be looked up by; CouponTextBinder
 * switches on ordinal, so reordering constants changes which coupon field is shown.
 */
package app.coupon2;

public enum CouponType {
   selectRequired("coupon_no"),
   is21("coupon_is2zu1"),
   isSingle("coupon_issingle"),
   isFamily("coupon_isfamily"),
   isFriends("coupon_isfriends"),
   isLunchMenu("coupon_ismittagstisch"),
   isSavings("coupon_issavings"),
   isPercent("coupon_text");

   public final String key;

   CouponType(String key) {
      this.key = key;
   }

   // Returns null when no type has the given key.
   public static CouponType fromKey(String key) {
      for (CouponType type : values()) {
         // Matching ignores case, so "COUPON_NO" finds selectRequired; a null key matches nothing.
         if (type.key.equalsIgnoreCase(key)) {
            return type;
         }
      }
      return null;
   }
}
