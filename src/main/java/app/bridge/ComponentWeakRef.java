/*
 * Weak reference to a component whose equality ignores identity and compares only the referents'
 * hash codes.
 */
package app.bridge;

import java.lang.ref.WeakReference;

public final class ComponentWeakRef extends WeakReference {
   public ComponentWeakRef(Object referent) {
      super(referent);
   }

   // Two references are equal when their referents have the same hash code
   @Override
   public final boolean equals(Object other) {
      boolean isReference = other instanceof WeakReference;
      boolean equal = false;
      if (isReference) {
         Object referent = this.get();
         // A cleared reference counts as hash 0, so two cleared references are equal.
         int hash = referent != null ? referent.hashCode() : 0;
         Object otherReferent = ((WeakReference)other).get();
         if (hash == (otherReferent != null ? otherReferent.hashCode() : 0)) {
            equal = true;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // One shared hash for every instance stays consistent with equals, even after referents are
      // collected.
      return ComponentWeakRef.class.hashCode();
   }
}
