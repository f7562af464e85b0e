/*
 * Carries four nullable recipient and request strings as one ListItem2 item; equality compares all
 * four.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class RequestSummary(
        val recipientName: String? = null,
        val recipientContactInfo: String? = null,
        val requestStatus: String? = null,
        val requestAmount: String? = null
): ListItem2
