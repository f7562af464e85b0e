/*
 * Fills an institution row with the bound item's name, account count, status and icon, and reports
 * each row click to the supplied listener as a position.
 */
package velrerio.booster.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import app.resources.ResourceProvider
import app.ui.viewholder.BaseViewHolder
import banking.accounts.Institution
import view.binding.InstitutionItemBinding

class BoosterViewHolder(
    clickListener: (Int) -> Unit,
    view: View,
    private val resourcesResolver: ResourceProvider
) : BaseViewHolder<View, Institution>(view) {
    /**
     * The binding is created once per holder and reused by every bind call.
     */
    private val binding = InstitutionItemBinding.bind(view)

    init {
        // The listener is set once and reads adapterPosition at click time, so it passes the
        // current position rather than one captured when bound.
        view.setOnClickListener {
            clickListener(adapterPosition)
        }
    }

    override fun bind(data: Institution) {
        binding.apply {
            institutionName.text = data.institutionName
            accountCount.text = data.accountCounts.resolve(resourcesResolver)
            status.text = data.status
            institutionIcon.setImageResource(data.drawableId)
            // The tint is set when shouldTint is true and cleared otherwise, so a recycled holder
            // does not keep a tint from an earlier item.
            if(data.shouldTint) {
                // The tint resource id is resolved to a color, then applied as a single-color list
                // covering every view state.
                ImageViewCompat.setImageTintList(institutionIcon, ColorStateList.valueOf(resourcesResolver.getColor(data.drawableTintColorId)))
            } else {
                ImageViewCompat.setImageTintList(institutionIcon, null)
            }
        }
    }
}
