/*
 * Appends the element to the list only when it is not null.
 */
package app.format

inline fun <T> MutableList<T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}
