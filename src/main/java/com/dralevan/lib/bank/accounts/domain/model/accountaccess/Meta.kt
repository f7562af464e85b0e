package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Date

/**
 * Every field is nullable; the two CD dates use java.util.Date, so Gson needs a date format
 * matching the payload, and stkSummary may be null rather than an empty list.
 */
@Keep
data class Meta(
    /**
     * Retirement Plan ID
     */
    @Expose
    val retirementPlanId: String?,
    
    /**
     * Retirement Plan Type
     */
    @Expose
    val retirementPlanType: String?,
    
    /**
     * Retirement Plan Number
     */
    @Expose
    val retirementPlanNumber: String?,
    
    /**
     * CD Term
     */
    @Expose
    val cdTerm: String?,
    
    /**
     * CD Maturity Date
     */
    @Expose
    val cdMaturityDate: Date?,
    
    /**
     * CD Previous Maturity Date
     */
    @Expose
    val cdPrevMaturityDate: Date?,
    
    /**
     * Deposit Transfer Qualifying Speed
     */
    @Expose
    val depositTransferQualifyingSpeed: String?,
    
    /**
     * AFG Stock Summary
     */
    @Expose
    val stkSummary: List<AfgStkSummary>?
)
