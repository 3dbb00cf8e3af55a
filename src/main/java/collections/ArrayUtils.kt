/*
 * Exposes an array as a read-only List through the standard asList, which wraps the array instead
 * of copying it.
 */
package collections

fun <T> asList(array:Array<out T>):List<T> = array.asList()
