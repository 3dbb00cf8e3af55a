/*
 * A RuntimeException subclass whose four constructors pass message and cause straight to
 * RuntimeException.
 */
package core

class InternalRuntimeException : RuntimeException {
	constructor() : super()
	constructor(message:String) : super(message)
	constructor(message:String, cause:Throwable) : super(message, cause)
	constructor(cause:Throwable) : super(cause)
}
