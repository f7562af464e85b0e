package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose

/**
 * Data class for Bucket category response.
 */
data class BucketCategoryResponse(
  @Expose val categoryId: Int,
  @Expose val displayOrder: Int,
  @Expose val categoryName: String,
  @Expose val categoryDescription: String
)
