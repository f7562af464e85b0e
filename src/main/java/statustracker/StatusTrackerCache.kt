/*
 * Holds a bank contact string and an ACH-transfer flag, which defaults to false.
 */
package statustracker

data class StatusTrackerCache(val bankContact: String, val showACHTransfer: Boolean = false)
