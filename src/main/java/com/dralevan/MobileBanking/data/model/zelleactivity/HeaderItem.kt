/*
 * Recycler list item for a section header with one optional title. Two headers with the same title
 * compare equal and hash alike.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

class HeaderItem(val title: String?):ListItem2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, consistent with equals treating two null titles as equal.
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HeaderItem(title=$title)"
    }

}
