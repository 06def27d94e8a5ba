package osm;

/**
 * The region whose on-site messaging endpoint is wanted.
 */
public enum EndPointType {
    EU,
    NA,
    OC
}
