/*
 * Unchecked exception that the response parser throws for responses it cannot interpret.
 */
package app.network.response

class ApiException(description: String) : RuntimeException(description)
