/*
 * Suspending operations that fetch one StreamableVideoData, fetch all items, and save an array of
 * items. Each returns Object, following Kotlin's continuation-passing convention.
 */
package app.di.sync;

import app.streamable.StreamableVideoData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncSource {

    Object fetchItem(String itemId, Continuation<? super StreamableVideoData> cont);

    Object fetchAll(Continuation<? super Unit> cont);

    Object saveAll(StreamableVideoData[] items, Continuation cont);

}
