/*
 * An open AccountRow subtype carrying data, value and info strings; DataValueDefault and
 * SelveRenEntry extend it.
 */
package app.model

open class DataValueInfo(
    val data: String,
    val value: String,
    val info: String)
    : AccountRow()
