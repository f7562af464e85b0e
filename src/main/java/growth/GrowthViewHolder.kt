/*
 * Fills one growth row from a chart entry: it tints the icon with the entry's color resource, sets
 * the label and formatted amount, and builds a spoken description from both.
 */
package growth

import account5.ChartEntry
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

class GrowthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val image: ImageView = itemView.findViewById(R.id.growthItemImage)
    private val name: TextView = itemView.findViewById(R.id.growthItemName)
    private val amount: TextView = itemView.findViewById(R.id.growthItemAmount)

    fun bind(model: ChartEntry) {
        // Null color clears any tint a recycled row kept from an earlier entry.
        val color = model.color
        if (color != null) {
            // SRC_IN keeps the icon's shape but paints its pixels in the resolved color; the theme
            // is passed so theme-dependent color resources resolve.
            image.setColorFilter(
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    color,
                    itemView.context.theme,
                ),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            image.clearColorFilter()
        }

        name.text = model.label
        amount.text = model.formattedAmount

        // For label "Savings" and amount "$120", the description reads "Savings. $120".
        itemView.contentDescription = model.label.joinDescription(model.formattedAmount)
    }

    @Suppress("englishwordusage")
    private fun String.joinDescription(amount: String) = "$this. $amount"
}
