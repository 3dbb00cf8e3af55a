package reflection

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer

/**
 * Returns the boxed Java class for a primitive class, e.g. [Integer] for `int` and
 * [java.lang.Void] for `void`. For any other class returns the class itself.
 */
public val <T:Any> KClass<T>.javaObjectType:Class<T>
	get() {
		// A KClass that is not a ClassBasedDeclarationContainer makes this cast throw
		// ClassCastException.
		val jClass = (this as ClassBasedDeclarationContainer).jClass
		if (!jClass.isPrimitive) {
			return jClass as Class<T>
		}
		val name = jClass.name
		return boxedClassOf(name, jClass) as Class<T>
	}

/**
 * Primitive class names are the Java keywords, e.g. "int"; an unlisted one is returned unchanged.
 * Kept outside the KClass receiver: there `java` would mean the receiver's `this.java`, not the
 * package.
 */
private fun boxedClassOf(name: String, jClass: Class<*>): Class<*> =
		when (name) {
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
		}
