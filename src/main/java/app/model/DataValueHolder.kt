/*
 * Pairs a data string with a value string as an AccountRow subtype.
 */
package app.model

class DataValueHolder(
        val data: String,
        val value: String)
    : AccountRow()
