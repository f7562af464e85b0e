/*
 * Returns the cached bucket categories as a new list sorted ascending by displayOrder, or null
 * when none are cached.
 */
@file:JvmName("VelreRioCacheKt")

package com.dralevan.velrerio.network

import com.dralevan.velrerio.network.response.BucketCategoryResponse

fun VelreRioCache.sortedByDisplayOrder(): List<BucketCategoryResponse>? = bucketCategories?.sortedBy {
    it.displayOrder
}
