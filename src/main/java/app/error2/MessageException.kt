/*
 * Runtime exception whose message is the given description text.
 */
package app.error2

class MessageException(description: String) : RuntimeException(description)
