/*
 * Small list helpers for empty lists and vararg-built lists, plus a function that always throws
 * ArithmeticException on index overflow.
 */
package collections

fun <T> emptyListOf():List<T> = emptyList()
fun <T> listOfArgs(vararg elements:T):List<T> = if (elements.isNotEmpty()) elements.asList() else listOf()

fun throwIndexOverflow():Unit {
	throw ArithmeticException("Index overflow has happened.")
}
