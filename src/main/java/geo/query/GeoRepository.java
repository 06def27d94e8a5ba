package geo.query;

/**
 * The repository of places the search form looks a place up in.
 */
public final class GeoRepository {

    public final GeoDao geoDao;

    public GeoRepository(GeoDao geoDao) {
        this.geoDao = geoDao;
    }
}
