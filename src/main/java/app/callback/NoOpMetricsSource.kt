/*
 * Discards every value and listener, so no callback ever receives a result.
 */
package app.callback

class NoOpMetricsSource : DoubleChannel {
    override fun receive(value: Double) = Unit
    override fun setListener(listener: ResultCallback) = Unit
}
