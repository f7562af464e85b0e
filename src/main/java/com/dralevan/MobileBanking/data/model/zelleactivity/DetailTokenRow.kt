/*
 * Recycler list item holding a title/value pair plus a token string. All three take part in
 * equals, hashCode and toString, so rows with the same text but different tokens are not equal.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

class DetailTokenRow(val title: String?, val value: String?, val token: String?) :ListItem2{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailTokenRow) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds title, value and token in that order with factor 31, with nulls as 0. For example,
        // all three null gives 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailTokenRow(title=$title, value=$value, token=$token)"
    }


}
