/*
 * An exception carrying a service error's code, message and fields, each defaulting to an empty
 * string.
 */
package app.network.error

data class ServiceGenericError (
	val errorCode: String = "",
	val errorMessage: String = "",
	val errorFields: String = "",
) : Exception()
