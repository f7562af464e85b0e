/*
 * Lists the channel names a card allows and declines; either list may be absent.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Channels(
    @Expose val allowChannels: List<String>? = null,
    @Expose val declineChannels: List<String>? = null
)
