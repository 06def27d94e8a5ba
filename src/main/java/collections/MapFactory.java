package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's map builders over key-value pairs; the maps keep the pairs' order.
 */
public final class MapFactory {

    private MapFactory() {
    }

    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        return MapsKt.linkedMapOf(pairs);
    }

    public static Map mapOfPair(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map mapOfPairs(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
