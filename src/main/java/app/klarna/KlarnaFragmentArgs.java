/*
 * Reads the two arguments of the Klarna screen, a client token string and an int amountKey, from a
 * Bundle into a map. fromBundle checks them in order and throws IllegalArgumentException if the
 * token is missing, if it is null, or if amountKey is missing. Instances built by fromBundle
 * therefore hold both keys. The map backs the getters, equals, hashCode and toString.
 */
package app.klarna;

import android.os.Bundle;

import java.util.HashMap;

public final class KlarnaFragmentArgs {
   public final HashMap values = new HashMap<>();

   public static KlarnaFragmentArgs fromBundle(Bundle bundle) {
      KlarnaFragmentArgs args = new KlarnaFragmentArgs();
      // Sets the class loader before any read, so that values in the bundle are unpacked with this
      // class's loader.
      bundle.setClassLoader(KlarnaFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("clientToken")) {
         String clientToken = bundle.getString("clientToken");
         if (clientToken != null) {
            args.values.put("clientToken", clientToken);
            if (bundle.containsKey("amountKey")) {
               // getInt's int is boxed to an Integer in the map.
               args.values.put("amountKey", bundle.getInt("amountKey"));
               return args;
            } else {
               throw new IllegalArgumentException("Required argument \"amountKey\" is missing and does not have an android:defaultValue");
            }
         } else {
            throw new IllegalArgumentException("Argument \"clientToken\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"clientToken\" is missing and does not have an android:defaultValue");
      }
   }

   public final int getAmountKey() {
      // Unboxes the stored Integer, so a missing key throws NullPointerException.
      return (Integer) this.values.get("amountKey");
   }

   public final String getClientToken() {
      return (String) this.values.get("clientToken");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         if (KlarnaFragmentArgs.class != other.getClass()) {
            return false;
         } else {
            KlarnaFragmentArgs args = (KlarnaFragmentArgs) other;
            // Both objects must agree on whether each key is present before the values are
            // compared; two null tokens count as equal.
            if (this.values.containsKey("clientToken") != args.values.containsKey("clientToken")) {
               return false;
            } else if (this.getClientToken() != null) {
               if (!this.getClientToken().equals(args.getClientToken())) {
                  return false;
               }
            } else if (args.getClientToken() != null) {
               return false;
            }

            if (this.values.containsKey("amountKey") != args.values.containsKey("amountKey")) {
               return false;
            } else {
               return this.getAmountKey() == args.getAmountKey();
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int result;
      if (this.getClientToken() != null) {
         result = this.getClientToken().hashCode();
      } else {
         result = 0;
      }

      // Example: the token "a" hashes to 97, and (97 + 31) * 31 = 3968, so an amount of 5 gives
      // 3973; a null token starts from 0, giving 961 plus the amount.
      result = (result + 31) * 31;
      return this.getAmountKey() + result;
   }

   @Override
   public final String toString() {
      // Produces, for example, KlarnaFragmentArgs{clientToken=abc, amountKey=5}.
      StringBuilder builder = new StringBuilder();
      builder.append("KlarnaFragmentArgs{clientToken=");
      builder.append(this.getClientToken());
      builder.append(", amountKey=");
      builder.append(this.getAmountKey());
      builder.append("}");
      return builder.toString();
   }
}
