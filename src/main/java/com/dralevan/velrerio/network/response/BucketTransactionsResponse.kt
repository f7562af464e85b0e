/*
 * Carries one bucket's details, which may be null, in a StkBaseResponse subclass.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class BucketTransactionsResponse(@Expose val bucket: ElmeVioResponse?) :
    StkBaseResponse()
