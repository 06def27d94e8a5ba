/*
 * Reads the informationType argument out of a navigation bundle into a map and exposes it to the
 * receiving screen. A missing key defaults to "HOW_IT_WORKS", while a key present with a null
 * value is rejected. equals, hashCode and toString work from the same stored string.
 */
package app.information.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class InformationFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static InformationFragmentArgs fromBundle(Bundle bundle) {
        InformationFragmentArgs informationFragmentArgs = new InformationFragmentArgs();
        // The class loader is set on the bundle before anything is read from it.
        bundle.setClassLoader(InformationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("informationType")) {
            Object informationType = bundle.getString("informationType");
            // A key that is present but maps to null is an error rather than falling back to the
            // default.
            if (informationType == null) {
                throw new IllegalArgumentException("Argument \"informationType\" is marked as non-null but was passed a null value.");
            }
            informationFragmentArgs.arguments.put("informationType", (String) informationType);
            return informationFragmentArgs;
        }
        // If the key is absent, the stored value is "HOW_IT_WORKS", so getInformationType returns
        // non-null after fromBundle either way.
        informationFragmentArgs.arguments.put("informationType", "HOW_IT_WORKS");
        return informationFragmentArgs;
    }

    public final String getInformationType() {
        return (String) this.arguments.get("informationType");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || InformationFragmentArgs.class != object.getClass()) {
            return false;
        }
        InformationFragmentArgs informationFragmentArgs = (InformationFragmentArgs) object;
        // Presence of the key is compared first; after fromBundle both sides always have it.
        if (this.arguments.containsKey("informationType") != informationFragmentArgs.arguments.containsKey("informationType")) {
            return false;
        }
        Object informationType = getInformationType();
        Object informationType2 = informationFragmentArgs.getInformationType();
        if (informationType != null) {
            if (informationType.equals(informationType2)) {
                return true;
            }
            return false;
        } else if (informationType2 == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For example, a stored value of "FAQ" hashes to 31 + "FAQ".hashCode(), and a null value
        // hashes to 31.
        return 31 + (getInformationType() != null ? getInformationType().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InformationFragmentArgs{informationType=" + getInformationType() + "}";
    }
}
