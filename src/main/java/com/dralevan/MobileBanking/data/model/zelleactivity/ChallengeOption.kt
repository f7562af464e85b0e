/*
 * Recycler list item for one answer option; only selected can change.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class ChallengeOption(
    val queryId: String?,
    val optionId: String?,
    val option: String?,
    var selected: Boolean?
) : ListItem2
