/*
 * Carries a server response's bucket list, which may be null, plus the errors list shared through
 * StkBaseResponse.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

@Keep
data class BucketsResponse(
    @Expose
    val buckets: List<BucketResponse>?
) : StkBaseResponse()
