/*
 * Holds one form entry: an optional type code, a header and FormData2 content.
 */
package forms3

data class FormItem(
    val type: Int?,
    val header: String?,
    val form: FormData2?
)
