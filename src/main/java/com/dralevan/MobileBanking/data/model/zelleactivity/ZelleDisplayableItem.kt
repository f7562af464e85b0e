/*
 * Joins ListItem2, Sortable and ZelleFilterable, so one type can be used wherever all three are
 * required.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import app.ui.recycler.ListItem2

interface ZelleDisplayableItem : ListItem2, Sortable, ZelleFilterable
