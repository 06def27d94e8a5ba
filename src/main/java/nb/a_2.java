package nb;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Kotlin's marker for read-only collection types under the short name the app uses.
 */
public interface a_2 extends KMappedMarker {
}
