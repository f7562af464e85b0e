package app.format

/** Shows the generic error to the user. */
interface ErrorDisplay {
    fun showGenericError()
}
