/*
 * A serializable data class holding two values. Equality and hashing come from the data class, and
 * toString prints the pair as (first, second).
 */
package core

import java.io.Serializable

data class Tuple<out A, out B>(public val first:A, public val second:B) : Serializable {

    public override fun toString():String = "($first, $second)"
}
