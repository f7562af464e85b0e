/*
 * Holds an integer benchmark type, an integer label resource and a note.
 */
package app.wealth.state

data class BenchmarkHolder(
    val type: Int,
    val labelResource: Int,
    val note: String
)
