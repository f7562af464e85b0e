/*
 * Carries the contact name for the rejected-verification screen; an empty name selects the message
 * that names no one.
 */
package viewmodel2

data class ZelleSmsRejectedDisplayModel(val contactName: String = "")
