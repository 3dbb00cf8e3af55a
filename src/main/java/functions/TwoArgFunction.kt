/*
 * Marker interface with type parameters for two arguments and a result; it declares no members.
 */
package functions

interface TwoArgFunction<P1, P2, R>
