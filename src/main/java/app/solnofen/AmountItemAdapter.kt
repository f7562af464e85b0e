/*
 * Adapter delegate that turns coverage amount options into list rows. It accepts every item,
 * creates each row from the amount-item layout with a holder that gets the shared click callback,
 * and binds each option by handing it to that holder.
 */
package app.solnofen

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import app.selveren.AmountItemViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import coverage.CoverageAmountOption

internal class AmountItemAdapter(
    private val clickListener: (position: Int) -> Unit
) : AdapterDelegate<CoverageAmountOption, CoverageAmountOption, AmountItemViewHolder>() {
    /**
     * Returns true for any item, so this delegate claims every row of the list.
     */
    override fun isForViewType(item: CoverageAmountOption, items: MutableList<CoverageAmountOption>, position: Int) = true

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: CoverageAmountOption,
        holder: AmountItemViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    /**
     * Each new holder gets the same position-based click callback passed to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = AmountItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.selveren_amount_item, parent, false),
        clickListener
    )
}
