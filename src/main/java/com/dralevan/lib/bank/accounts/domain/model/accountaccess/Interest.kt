package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Interest(
    /**
     * Annual Percentage Yield
     */
    @Expose
    val apy: Double,
    
    /**
     * Interest Rate
     */
    @Expose
    val rate: Double,
    
    /**
     * Year-to-Date interest
     */
    @Expose
    val ytd: Double,
    
    /**
     * Total interest accrued
     */
    @Expose
    val totalAccrued: Double
)
