/*
 * Pairs an account header string with its description as a value type.
 */
package banking.accounts

data class ZensaRioBankAccount(val accountHeader: String, val description: String)
