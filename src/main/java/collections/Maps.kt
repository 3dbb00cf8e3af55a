/*
 * Builds read-only maps from Tuple pairs, keeping insertion order; a repeated key ends with its
 * last value. For collections, pairsToMap chooses by size. Zero pairs give the shared empty map,
 * one pair gives a singleton, and more pairs fill a LinkedHashMap presized with mapCapacity
 * through pairsTo and putPairs. Other iterables are filled first and then shrunk by
 * optimizeReadOnlyMap.
 */
package collections

import core.Tuple

fun <K, V> emptyMapOf():Map<K, V> = emptyMap()

fun <K, V> optimizeReadOnlyMap(map:Map<K, V>):Map<K, V> =
		when (map.size) {
			0 -> emptyMapOf()
			1 -> map.toSingletonMap()
			else -> map
		}

fun <K, V> putPairs(map:MutableMap<in K, in V>, pairs:Iterable<Tuple<K, V>>) {
	for ((key, value) in pairs) {
		map.put(key, value)
	}
}

fun <K, V, M : MutableMap<in K, in V>> pairsTo(iterable:Iterable<Tuple<K, V>>, destination:M):M {
	putPairs(destination, iterable)
	return destination
}

fun <K, V> pairsToMap(iterable:Iterable<Tuple<K, V>>):Map<K, V> {
@Suppress("UNCHECKED_CAST")
	return when (iterable) {
		is Collection<*> -> {
			when (iterable.size) {
				0 -> emptyMapOf()
				1 -> {
					// Lists are read by index, and other collections through their first iterator
					// element.
					return singleEntryMapOf((if (iterable is List<*>) iterable.get(0) else iterable.iterator().next()) as Tuple<K, V>)
				}
				else -> {
					val m = LinkedHashMap<K, V>(iterable.size.mapCapacity())
					pairsTo(iterable, m)
				}
			}
		}
		else -> {
			val m = LinkedHashMap<K, V>()
			// The size is unknown until the map is filled, so shrinking to an empty or singleton
			// map happens afterwards.
			optimizeReadOnlyMap(pairsTo(iterable, m))
		}
	}
}
