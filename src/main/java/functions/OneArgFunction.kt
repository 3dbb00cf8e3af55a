/*
 * Marker interface with type parameters for one argument and a result; it declares no members.
 */
package functions

interface OneArgFunction<P1, R>
