/*
 * Utility that maps a collection into a set of derived values, as used for collecting ids.
 */
package pptk.ai.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * The set of values that func gives for the items of from; an empty set for an empty or null collection.
     */
    public static <T, U> Set<U> convertSet(Collection<T> from, Function<T, U> func) {
        if (from == null || from.isEmpty()) {
            // This empty set is immutable, so callers must not add to it.
            return Collections.emptySet();
        }
        // Equal results collapse, so three items that map to the same id give a one-element set,
        // and the set keeps no order.
        return from.stream().map(func).collect(Collectors.toSet());
    }
}
