package app.errors

/**
 * Simple data class that acts like a Java Optional, use this to wrap data
 * that could be null.
 */
data class Optional<T>(val value: T? = null)
