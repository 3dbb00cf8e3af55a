package progressions

/**
 * Calculates the difference modulo [c] of two Int values.
 */
fun differenceModulo(a:Int, b:Int, c:Int):Int {
	// Both operands lie in [0, c), so the subtraction cannot overflow.
	return positiveMod(positiveMod(a, c) - positiveMod(b, c), c)
}

/**
 * Returns [a] modulo [b], moved into the non-negative range for a positive [b].
 */
fun positiveMod(a:Int, b:Int):Int {
	val mod = a % b
	// E.g. positiveMod(-7, 3): -7 % 3 is -1, so 2 is returned.
	return if (mod >= 0) mod else mod + b
}

/**
 * Ensures belonging of the last element of the progression to the progression itself and not to its closure.
 *
 * For a progression with a non-empty range, the last element is the end of this range.
 * For an empty progression, there is no last element, and the begin of the range is returned.
 */
fun progressionLastElement(start:Int, end:Int, step:Int):Int {
	return when {
		// E.g. start 1, end 10, step 2: differenceModulo gives 1, so 9 is the last element.
		step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
		// E.g. start 10, end 1, step -3: difference 0, so 1 is returned (10, 7, 4, 1).
		step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
		else -> throw IllegalArgumentException("Step is zero.")
	}
}
