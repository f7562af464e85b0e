/*
 * Returns a Resource's data: previousData for a failure, and null for an empty state.
 */
@file:JvmName("ResultKt")

package app.result

fun <T> Resource<T>.getOrNull(): T? {
    return when (this) {
        is Success -> data
        is Failure -> previousData
        is EmptyState -> null
        is Loading -> data
    }
}
