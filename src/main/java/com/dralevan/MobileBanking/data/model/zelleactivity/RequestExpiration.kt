/*
 * Wraps one nullable expiration string as a ListItem2 item.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class RequestExpiration(
        val expiration: String?
): ListItem2
