/*
 * Pairs a setting value with a flag telling whether it is shown; both are mutable.
 */
package app.notifications.model

data class Status<T>(
    var show: Boolean,
    var value: T
)
