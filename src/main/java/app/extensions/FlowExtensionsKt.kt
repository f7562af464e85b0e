package app.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

// Maps every value with the mapper and drops consecutive duplicates
fun <T, V> Flow<T>.mapSuspend(mapper: suspend (T) -> V): Flow<V> = flow {
    // Because of distinctUntilChanged, mapping 1, 2, 2 to itself emits 1, 2.
    collect(MapCollector(this, mapper))
}.distinctUntilChanged()
