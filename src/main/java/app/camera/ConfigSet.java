/*
 * Holds a raw set of use-case entries: create starts it empty, and clone gives a new set holding
 * the same entries as this one.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.compat2.ConfigEntry;

public final class ConfigSet {

    public HashSet useCases;

    public static ConfigSet create() {
        ConfigEntry[] entries = new ConfigEntry[0];
        ConfigSet set = new ConfigSet();
        set.useCases = new HashSet();
        List list = Arrays.asList(entries);
        set.useCases.addAll(list);
        return set;
    }

    @Override
    public final Object clone() {
        ConfigSet set = ConfigSet.create();
        // Copying into a list first means that later changes to this set leave the clone
        // unchanged, though both sets share the same entry objects.
        List list = Collections.unmodifiableList(new ArrayList(this.useCases));
        set.useCases.addAll(list);
        return set;
    }
}
