/*
 * Holds a single data string as a row type that extends AccountRow.
 */
package app.model

class DataOnly(
    val data: String)
    : AccountRow()
