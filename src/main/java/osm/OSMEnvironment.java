package osm;

/**
 * Which on-site messaging servers a component talks to: none chosen yet, the playground or
 * production.
 */
public enum OSMEnvironment {
    NONE,
    PLAYGROUND,
    PRODUCTION
}
