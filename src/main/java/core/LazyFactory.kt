/*
 * Returns a Lazy backed by SynchronizedLazyImpl with no lock given, so the instance itself serves
 * as the monitor.
 */
package core

fun <T> createLazy(initializer:() -> T):Lazy<T> = SynchronizedLazyImpl(initializer)
