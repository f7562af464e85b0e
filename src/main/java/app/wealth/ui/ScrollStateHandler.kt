package app.wealth.ui

/**
 * Keeps a wealth screen's scroll position: saves the offset and restores it once the view is laid
 * out again.
 */
interface ScrollStateHandler {
    fun scheduleScrollRestore()

    fun saveScrollOffset()
}
