/*
 * Applies the mapper to each value and emits the result downstream in order.
 */
package app.extensions

class MapCollector<T, V>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<V>,
    private val mapper: suspend (T) -> V
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(mapper(value))
    }
}
