package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Type and value are both nullable strings; either one can be missing independently of the other.
 */
@Keep
data class Restrictions(
    /**
     * Type of restriction
     */
    @Expose
    val type: String?,
    
    /**
     * Value of the restriction
     */
    @Expose
    val value: String?
)
