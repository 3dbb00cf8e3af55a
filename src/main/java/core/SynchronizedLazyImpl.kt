/*
 * A Lazy value computed at most once under a lock, using a double-checked read of the volatile
 * _value. After a successful computation the initializer is set to null, so it and whatever it
 * captured can be collected. If the initializer throws, _value stays uninitialized and the next
 * read tries again. Serialization writes a SerializedLazy of the value, which forces
 * initialization.
 */
package core

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer:() -> T, lock:Any? = null) :
		Lazy<T>, Serializable {
	private var initializer:(() -> T)? = initializer
	@Volatile private var _value:Any? = UninitializedValue
	private val lock = if (lock != null) lock else this

	public override val value:T
		get() {
			val _v1 = _value
			// This fast path needs no lock once a value is published through the volatile field.
			if (_v1 !== UninitializedValue) {
				@Suppress("UNCHECKED_CAST") return _v1 as T
			}

			return synchronized(lock) {
				val _v2 = _value
				// This second check inside the lock stops two racing threads from both running the
				// initializer.
				if (_v2 !== UninitializedValue) {
					@Suppress("UNCHECKED_CAST") (_v2 as T)
				} else {
					val typedValue = initializer!!()
					_value = typedValue
					initializer = null
					typedValue
				}
			}
		}

	public override fun isInitialized():Boolean = _value !== UninitializedValue

	public override fun toString():String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

	private fun writeReplace():Any = SerializedLazy(value)
}
