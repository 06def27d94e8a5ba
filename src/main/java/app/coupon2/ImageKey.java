/*
 * Value key pairing an image name with a size, for use in hash-based collections.
 */
package app.coupon2;

import gc.u_2;

public final class ImageKey {
   public final String name;
   public final int size;

   public ImageKey(String name, int size) {
      this.name = name;
      this.size = size;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isKey = other instanceof ImageKey;
      boolean result = false;
      if (isKey) {
         ImageKey key = (ImageKey) other;
         if (u_2.d(key.name, this.name) && key.size == this.size) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Only size feeds the hash, which stays consistent with equals because equal keys have equal
      // sizes; keys of the same size but different names share a hash.
      return this.size;
   }
}
