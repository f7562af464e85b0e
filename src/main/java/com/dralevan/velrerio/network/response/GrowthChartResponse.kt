/*
 * Wraps a nullable GrowthChart in a StkBaseResponse subclass, so readers must null-check.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class GrowthChartResponse(
  @Expose val growthChart: GrowthChart?
) : StkBaseResponse()
