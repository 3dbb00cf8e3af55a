/*
 * Reading value never runs code, and toString gives the value's own text, or "null" for a null
 * value through Kotlin's Any?.toString.
 */
package core

import java.io.Serializable

/**
 * The form a [SynchronizedLazyImpl] is serialized as: an already initialized lazy that only
 * holds its value.
 */
class SerializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
