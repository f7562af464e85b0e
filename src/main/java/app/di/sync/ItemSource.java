/*
 * Suspending lookup of one StreamableVideoData by item id; the result arrives through the
 * continuation.
 */
package app.di.sync;

import app.streamable.StreamableVideoData;
import kotlin.coroutines.Continuation;

public interface ItemSource {
    Object fetchItem(String itemId, Continuation<? super StreamableVideoData> continuation);
}
