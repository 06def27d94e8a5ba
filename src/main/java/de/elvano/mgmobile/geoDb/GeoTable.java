package de.elvano.mgmobile.geoDb;

/**
 * One place of the geo database: its postal code, name and position.
 */
public class GeoTable {

    public String postalCode;
    public double longitude;
    public double latitude;
    public String city;

    /**
     * @return postal code and name, as the place is shown and searched
     */
    @Override
    public String toString() {
        if (postalCode == null || postalCode.isEmpty()) {
            return city;
        }
        return postalCode + " " + city;
    }
}
