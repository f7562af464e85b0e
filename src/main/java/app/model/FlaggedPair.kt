/*
 * A data and value string pair plus a Boolean flag, which is false when omitted.
 */
package app.model

class FlaggedPair(
    val data: String,
    val value: String,
    val flag: Boolean = false)
    : AccountRow()
