package service;

import com.google.firebase.inject.Provider;

/**
 * Hands out one service of a component container, Firebase's {@link Provider}.
 */
public interface ServiceDelegate extends Provider {
}
