/*
 * Flattens an ElmeVioState into the ordered rows shown by GoalTrackerSectionItems. The header
 * always comes first. Next comes a placeholder or a goal tracker, then the booster carousel when
 * data is present, then a divider followed by either a message or one row per transaction. A
 * section in any other state contributes no row.
 */
package ui.booster.adapters

import app.elmevio.ElmeVioState
import app.ui.recycler.ListItem2
import ui.booster.adapters.GoalTrackerSectionItems.BoostersCarouselSectionItem
import ui.booster.adapters.GoalTrackerSectionItems.ElmeVioHeaderSectionItem
import ui.booster.adapters.GoalTrackerSectionItems.GoalTrackerItem
import ui.booster.adapters.GoalTrackerSectionItems.PlaceholderItem
import ui.booster.adapters.GoalTrackerSectionItems.SectionDividerItem
import ui.booster.adapters.GoalTrackerSectionItems.TransactionItem
import ui.booster.adapters.GoalTrackerSectionItems.TransactionMessageItem

fun ElmeVioState.toItems(): List<ListItem2> {
    val items = mutableListOf<ListItem2>()

    // Added even when bucket is null, so the list never starts empty.
    items.add(ElmeVioHeaderSectionItem(this@toItems.bucket))

    with(goalSection) {
        if (this is ElmeVioState.GoalSection.NotApplicable) {
            items.add(PlaceholderItem)
            // The null results are discarded; the if/else and when blocks are used only for their
            // side effects on items.
            null
        } else if (this is ElmeVioState.GoalSection.GoalTracker) {
            items.add(GoalTrackerItem(this@with))
            null
        } else {
            // Any other GoalSection variant adds no goal row.
            null
        }
    }

    with(boosterGroupsState) {
        when (this) {
            is ElmeVioState.BoosterGroupsState.Data -> items.add(BoostersCarouselSectionItem(this))
            else -> null
        }
    }

    with(transactionsState) {
        when (this) {
            is ElmeVioState.TransactionsState.Message -> {
                items.add(SectionDividerItem)
                items.add(TransactionMessageItem(this))
            }
            is ElmeVioState.TransactionsState.Transactions -> {
                items.add(SectionDividerItem)
                // For example, three transactions give a divider plus three TransactionItem rows,
                // while an empty list gives the divider alone.
                items.addAll(this.items.map { TransactionItem(it) })
            }
            else -> null
        }
    }

    return items
}
