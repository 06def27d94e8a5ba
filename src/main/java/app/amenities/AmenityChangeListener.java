package app.amenities;

/**
 * Receives the changes of the amenity checkboxes of an AmenitiesAdapter.
 */
public interface AmenityChangeListener {
}
