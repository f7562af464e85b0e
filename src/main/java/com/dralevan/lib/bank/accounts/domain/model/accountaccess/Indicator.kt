/*
 * Holds twelve Boolean account flags, each marked @Expose so that a Gson instance excluding
 * unexposed fields still reads and writes them.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Indicator(
    @Expose
    val rdc: Boolean,
    
    @Expose
    val pop: Boolean,
    
    @Expose
    val billPay: Boolean,
    
    @Expose
    val transferFrom: Boolean,
    
    @Expose
    val transferTo: Boolean,
    
    @Expose
    val retirement: Boolean,
    
    @Expose
    val external: Boolean,
    
    @Expose
    val cdInGracePeriod: Boolean,
    
    @Expose
    val cdManageBlocked: Boolean,
    
    @Expose
    val cdRenewSpecialRequest: Boolean,
    
    @Expose
    val stkBucket: Boolean,
    
    @Expose
    val stkBooster: Boolean
)
