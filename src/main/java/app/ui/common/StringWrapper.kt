/*
 * Declares the sealed base type that PluralStringWrapper extends.
 */
package app.ui.common

sealed class StringWrapper
