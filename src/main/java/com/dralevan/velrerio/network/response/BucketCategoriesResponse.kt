/*
 * Wraps the bucket category list in a StkBaseResponse subclass; the list may be null.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class BucketCategoriesResponse(@Expose val categories: List<BucketCategoryResponse>?) :
  StkBaseResponse()
