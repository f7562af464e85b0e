/*
 * Lists coverage amount options as single-choice rows. Each row's check mark comes from the
 * option's own selected flag, not from taps, so a tap only reports the row's index and the caller
 * must pass a new list to setItems to move the check.
 */
package com.dralevan.MobileBanking.accounts.manage.selveren.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import coverage.CoverageAmountOption

/**
 * The coverage amounts to pick from, one checkable row each (the current amount checked); a tap
 * reports the row's index.
 */
class CoverageAmountAdapter(private val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<CoverageAmountAdapter.AmountViewHolder>() {

    private var items: List<CoverageAmountOption> = emptyList()

    fun setItems(items: List<CoverageAmountOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder =
        AmountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.amountText
        holder.text.isChecked = item.isSelected
        // The position is read at tap time, so it follows moves made since binding; for a row no
        // longer bound it is RecyclerView.NO_POSITION (-1), and that value is passed on as is.
        holder.text.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    class AmountViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)
}
