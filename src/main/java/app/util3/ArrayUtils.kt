/*
 * Calls the closure with all values only when none is null, otherwise returns Unit.
 */
package app.util3

object ArrayUtils {

    @JvmStatic
    inline fun <T:Any> ifAllNonNull(vararg values: T?, closure: (List<T>) -> Unit) =
        if (values.all { it != null }) {
            closure(values.filterNotNull())
        } else {
            Unit
        }

}
