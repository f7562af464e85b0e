/*
 * Recycler list item showing a title/value pair. Equality covers both fields, so two rows with the
 * same text compare and hash the same.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

class DetailRow(val title: String?, val value: String?):ListItem2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailRow) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines title, then value, with a multiplier of 31. A null title or value contributes
        // 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailRow(title=$title, value=$value)"
    }

}
