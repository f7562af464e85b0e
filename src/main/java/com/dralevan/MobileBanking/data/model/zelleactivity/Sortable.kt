/*
 * Lets items expose a string key and a date for ordering.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import java.util.Date

interface Sortable {
    fun getSortKey(): String?
    fun getSortDate(): Date?
}
