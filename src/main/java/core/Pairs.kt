/*
 * Infix builder that pairs any two values into a Tuple, as in a to b.
 */
package core

public infix fun <A, B> A.to(that:B):Tuple<A, B> = Tuple(this, that)
