package core

/**
 * Marker stored by [SynchronizedLazyImpl] until its initializer has run; compared by identity.
 */
internal object UninitializedValue
