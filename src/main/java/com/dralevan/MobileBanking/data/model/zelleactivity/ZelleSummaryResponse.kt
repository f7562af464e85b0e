/*
 * Wraps an optional ZelleAccountsResponse under the exposed Gson field accounts.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

data class ZelleSummaryResponse( @Expose private val accounts: ZelleAccountsResponse?)
