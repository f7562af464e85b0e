/*
 * Request body carrying one nullable referenceId, exposed to Gson serialization.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import com.google.gson.annotations.Expose

data class OOWRequest(@Expose private val referenceId: String?)
