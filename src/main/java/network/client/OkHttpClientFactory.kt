/*
 * Supplies an OkHttp client built with the given cache through LazyValue.
 */
package network.client

import app.account.support.LazyValue
import okhttp3.Cache
import okhttp3.OkHttpClient

internal object OkHttpClientFactory : LazyValue<Cache, OkHttpClient>(
    creator = { cache -> OkHttpClient.Builder().cache(cache).build() }
)
