/*
 * Singleton zero-argument function that returns a new Meta on each call.
 */
package com.pelleza.internal.core.protos.analyticalcore

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object MetaDefaultFactory : Lambda<Meta>(0), () -> Meta {
    override fun invoke(): Meta {
        return Meta()
    }
}
