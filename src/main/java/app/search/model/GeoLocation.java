/*
 * Plain data holder for a named place, its coordinates and a distance.
 */
package app.search.model;

final public class GeoLocation {

    public int distance;
    public String name;
    public double latitude;
    public double longitude;

}
