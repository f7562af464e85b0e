/*
 * Holds the Gson-exposed counts of remaining attempts plus the risk mitigation method and status,
 * all private vars defaulting to null.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

data class OOWQuestions(
        @Expose
        private var remainingResentAttempts: Int? = null,
        @Expose
        private var remainingValidationAttempts: Int? = null,
        @Expose
        private var riskMitigationMethod: String? = null,
        @Expose
        private var riskMitigationStatus: String? = null)
