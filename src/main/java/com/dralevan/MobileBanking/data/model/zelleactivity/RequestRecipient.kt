/*
 * Holds a title plus a recipient name and contact as one ListItem2 item.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class RequestRecipient(
        val title: String? = null,
        val recipientName: String? = null,
        val recipientContactInfo: String? = null
): ListItem2
