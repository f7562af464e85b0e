/*
 * A reusable function object that always returns false, shared through FALSE_PROVIDER.
 */
package app.navui

class FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false

    companion object {
        @JvmField
        val FALSE_PROVIDER = FalseProvider()
    }
}
