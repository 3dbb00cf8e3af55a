package reflection

import kotlin.reflect.KClass
import runtime.ClassBasedKDeclarationContainer

/**
 * Returns the boxed Java class for a primitive class, e.g. [Integer] for `int` and
 * [java.lang.Void] for `void`. For any other class returns the class itself.
 */
public val <T:Any> KClass<T>.javaObjectType:Class<T>
	get() {
		// A KClass that is not a ClassBasedKDeclarationContainer makes this cast throw
		// ClassCastException.
		val jClass = (this as ClassBasedKDeclarationContainer).jClass
		if (!jClass.isPrimitive) {
			return jClass as Class<T>
		}
		val name = jClass.name
		// Primitive class names are the Java keywords, e.g. "int"; an unlisted one is returned
		// unchanged.
		return when (name) {
			"boolean" -> java.lang.Boolean::class.java
			"char" -> java.lang.Character::class.java
			"byte" -> java.lang.Byte::class.java
			"short" -> java.lang.Short::class.java
			"int" -> java.lang.Integer::class.java
			"float" -> java.lang.Float::class.java
			"long" -> java.lang.Long::class.java
			"double" -> java.lang.Double::class.java
			"void" -> java.lang.Void::class.java
			else -> jClass
		} as Class<T>
	}
