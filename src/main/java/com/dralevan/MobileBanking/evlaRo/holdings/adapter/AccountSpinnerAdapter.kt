/*
 * Shows a list of account names as spinner rows, each with a check icon on the row at
 * selectedIndex. The drop-down rows and the closed rows come from the same getView. Tapping any
 * row moves the selection, redraws the rows and passes the new index to the chosen callback.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import ui.binding.InvestAccountPickerListItemBinding

class AccountSpinnerAdapter(
        act: Activity,
        dataList: MutableList<String>,
        resource: Int,
        selectedIndex: Int,
        textViewResourceId: Int,
        private val chosen: Function1<Int, Unit>
) : ArrayAdapter<String>(act, resource, textViewResourceId, dataList) {
    /**
     * Left padding, in pixels, applied to the check icon on every row.
     */
    private val leftPadding = 50
    /**
     * Index of the row that shows the check icon; it changes on the first render and on every row
     * tap.
     */
    private var selectedIndex: Int
    private var initialized = false
    private var items: MutableList<String>

    init {
        this.items = dataList
        this.selectedIndex = selectedIndex
    }

    /**
     * Reads from items, which is the same list handed to the ArrayAdapter constructor.
     */
    override fun getItem(position: Int): String? {
        return items[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewBinding = InvestAccountPickerListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        val selectedIcon = viewBinding.selectedIcon
        // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not a
        // row is selected.
        selectedIcon.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE

        viewBinding.labelText.text = items[position]

        viewBinding.selectedIcon.setPadding(leftPadding, 0, 0, 0)

        // Every row, including drop-down rows, routes its tap through onItemClick with its own
        // position.
        viewBinding.root.setOnClickListener { view ->
            onItemClick(this@AccountSpinnerAdapter, position, view)
        }

        // On the first render the selection is reset to the first item
        if (!initialized) {
            // The flag makes this block run only once per adapter, in the first getView call,
            // whatever position that call is for.
            initialized = true
            notifyDataSetChanged()
            selectedIndex = 0
            notifyDataSetChanged()
        }

        return viewBinding.root
    }

    companion object {
        /**
         * Sets selectedIndex and notifies the adapter so rows redraw with the icon on the new row,
         * then reports it; for example, tapping row 2 moves the icon to row 2 and calls chosen(2).
         */
        private fun onItemClick(adapter: AccountSpinnerAdapter, position: Int, view: View) {
            adapter.notifyDataSetChanged()
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()

            adapter.chosen.invoke(adapter.selectedIndex)
        }
    }

}
