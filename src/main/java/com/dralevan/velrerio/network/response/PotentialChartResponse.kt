/*
 * Wraps a nullable PotentialChart in an StkBaseResponse subclass, so callers must handle a missing
 * chart.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class PotentialChartResponse(
    @Expose val potentialChart: PotentialChart?
) : StkBaseResponse()
