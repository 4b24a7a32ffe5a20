/*
 * Operations on a map field's object form: sizing one entry for a field number, checking and
 * converting mutability, merging, creating maps, and reading entry metadata.
 */
package viet.dev.apps.videowpchanger;

import java.util.Map;

public interface MapFieldHelper {
    int entrySize(int fieldNo, Object key, Object value);

    boolean isImmutable(Object map);

    Object mergeMaps(Object key, Object value);

    Map<?, ?> mapOf(Object mapField);

    Map<?, ?> mutableMapOf(Object mapField);

    Object newMap(Object mapField);

    MapEntry.Metadata<?, ?> metadataOf(Object mapField);

    Object toImmutable(Object map);
}
