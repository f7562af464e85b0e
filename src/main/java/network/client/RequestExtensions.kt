/*
 * Lets a request builder take a header as a name-value pair.
 */
@file:JvmName("RequestExtensions")

package network.client

import okhttp3.Request

internal inline fun Request.Builder.addHeader(header: Pair<String, String>) = this
    .addHeader(header.first, header.second)
