package app.common;

/**
 * Makes the close guards of ML Kit's objects over the registry that cleans them up.
 */
public final class ReferenceCache {

    public final ReferenceRegistry registry;

    public ReferenceCache(ReferenceRegistry registry, int flags) {
        this.registry = registry;
    }
}
