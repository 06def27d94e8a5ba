/*
 * Row of a specialty with id, name and code. Two rows are equal only when all three match.
 */
package de.elvano.mgmobile.db.tables;

import gc.u_2;

public class CountrySpecialtiesTable {
    public long id;
    public String name;
    public String code;

    public CountrySpecialtiesTable() {
    }

    public CountrySpecialtiesTable(String str) {
        this.name = str;
        this.code = null;
    }

    @Override
    public final String toString() {
        // Returns just the name, which is null for a row built or read without one.
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CountrySpecialtiesTable)) {
            return false;
        }
        CountrySpecialtiesTable countrySpecialtiesTable = (CountrySpecialtiesTable) obj;
        return countrySpecialtiesTable.id == this.id && u_2.d(countrySpecialtiesTable.name, this.name) && u_2.d(countrySpecialtiesTable.code, this.code);
    }
}
