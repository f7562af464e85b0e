/*
 * Builds a DataValueInfo from data and value with the info field fixed to the empty string.
 */
package app.model

class DataValueDefault(
    data: String,
    value: String)
    : DataValueInfo(data, value, "")
