/*
 * Holds display text; every field is optional and isCancelable defaults to false.
 */
package app.errors

data class ErrorModel(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val isCancelable: Boolean = false
)
