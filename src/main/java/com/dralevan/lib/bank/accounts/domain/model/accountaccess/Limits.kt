package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Both fields are nullable, so type and value may each be absent.
 */
@Keep
data class Limits(
    /**
     * Type of limit
     */
    @Expose
    val type: String?,
    
    /**
     * Value of the limit
     */
    @Expose
    val value: String?
)
