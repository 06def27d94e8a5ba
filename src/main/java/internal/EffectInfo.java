package internal;

/**
 * A special effect of a fragment operation that tells when it is done.
 */
public interface EffectInfo {

    void complete();
}
