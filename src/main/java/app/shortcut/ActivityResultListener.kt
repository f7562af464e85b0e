package app.shortcut

/**
 * Told whether the screen that a shortcut or deep link opened succeeded.
 */
fun interface ActivityResultListener {
    fun onResult(success: Boolean)
}
