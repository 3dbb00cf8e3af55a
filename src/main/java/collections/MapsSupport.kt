/*
 * Both one-entry helpers return Collections.singletonMap, which rejects changes; toSingletonMap
 * throws NoSuchElementException on an empty map.
 */
package collections

import core.Tuple
import java.util.Collections

/**
 * Map helpers that Maps.kt uses: a read-only map of one entry, and the capacity a hash map needs
 * to take a given number of entries without resizing.
 */

fun <K, V> singleEntryMapOf(pair: Tuple<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)

/**
 * A one-entry map copied into a read-only singleton map; called only for maps of size 1.
 */
fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> =
        with(entries.iterator().next()) { Collections.singletonMap(key, value) }

/**
 * The initial capacity for [this] expected entries at the default load factor 0.75, e.g. 4 for 3
 * entries and 8 for 6.
 */
fun Int.mapCapacity(): Int = when {
    // Small or negative counts just add one: 2 gives 3, and -5 gives -4.
    this < 3 -> this + 1
    // 3 gives 3/0.75 + 1 = 5, and 6 gives 9; counts from 1 shl 30 up get Int.MAX_VALUE.
    this < (1 shl (Int.SIZE_BITS - 2)) -> ((this / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}
