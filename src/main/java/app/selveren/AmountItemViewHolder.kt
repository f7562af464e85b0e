package app.selveren

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import coverage.CoverageAmountOption

/**
 * One coverage amount row: shows the amount text, is marked selected when the option is, and
 * reports its position to the click listener.
 */
class AmountItemViewHolder(
    itemView: View,
    private val clickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val amountText: TextView = itemView.requireViewById(R.id.amount_text)

    init {
        itemView.setOnClickListener { clickListener(adapterPosition) }
    }

    fun bind(item: CoverageAmountOption) {
        amountText.text = item.amountText
        itemView.isSelected = item.isSelected
    }
}
