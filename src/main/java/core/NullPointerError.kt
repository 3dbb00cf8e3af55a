/*
 * An open NullPointerException subclass with a no-argument constructor and a message constructor,
 * both passed to the superclass.
 */
package core

open class NullPointerError : NullPointerException {
    constructor() : super()
    constructor(message:String) : super(message)
}
