package app.util4

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import app.ui.spacing.SpacingItemDecoration

import com.dralevan.velrerio.R

/**
 * Extension to add the spacing item decoration to a recycler view.
 *
 * @param dimenRes the dimension value to add as spacing between items.
 */
fun RecyclerView.addSpacingDecoration(@DimenRes dimenRes: Int = R.dimen.recycler_view_fab_padding) {
    // getDimension returns pixels, and toInt truncates, so 12.7px becomes 12.
    val spacing = context.resources.getDimension(dimenRes).toInt()
    // Each call adds another decoration, so calling it twice doubles the spacing.
    addItemDecoration(SpacingItemDecoration(spacing))
}
