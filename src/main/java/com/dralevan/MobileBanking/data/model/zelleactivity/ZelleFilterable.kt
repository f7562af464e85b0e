package com.dralevan.MobileBanking.data.model.zelleactivity

import android.content.Context

interface ZelleFilterable {
    /**
     * Checks the supplied filter text against the portion(s) of this object that
     * are candidates for matching.  If the filter text is not null, it should
     * include checks on all relevant fields to see if they contain the text.
     *
     * @param context A Context object.
     * @param filterText The text to match the data object against.
     * @return True if the text matches the data object, false otherwise.
     */
    fun matches(context: Context, filterText: CharSequence?): Boolean
}
