/*
 * Wraps a nullable note so it can sit as a row in a ListItem2 list.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

data class NoteRow(val note: String?) : ListItem2
