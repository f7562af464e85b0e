/*
 * Pairs a flag name with the value used as its default.
 */
package app.featureflags

data class BoolFlag(val name: String, val default: Boolean)
