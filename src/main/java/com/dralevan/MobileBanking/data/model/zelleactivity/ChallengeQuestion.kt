/*
 * Recycler list item with one question's id, type code, title and text.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class ChallengeQuestion(
    val questionId: String?,
    val queryType: Int?,
    val title: String?,
    val question: String?
) : ListItem2
