/*
 * Row of a named amenity. Two rows are equal only when id and name both match, and the
 * one-argument constructor leaves id at 0.
 */
package de.elvano.mgmobile.db.tables;

import gc.u_2;

public class AmenitiesTable {
    public long id;
    public String name;

    public AmenitiesTable() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AmenitiesTable)) {
            return false;
        }
        AmenitiesTable amenitiesTable = (AmenitiesTable) obj;
        return amenitiesTable.id == this.id && u_2.d(amenitiesTable.name, this.name);
    }

    public AmenitiesTable(String str) {
        this.name = str;
    }
}
