/*
 * Supplies account rows to a spinner. The collapsed view is bound by SpinnerItemViewHolder and
 * each dropdown row by SpinnerItemDropdownViewHolder. A recycled view is reused through the holder
 * stored in its tag. selectedPosition is written by the owning spinner and only changes the
 * background of dropdown rows.
 */
package account.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account

class AccountSpinnerAdapter(context: Context, accounts: List<Account>) : ArrayAdapter<Account>(
    context,
    R.layout.spinner_item_account_detail,
    R.layout.spinner_item_account_detail,
    accounts
) {
    /**
     * Set by the spinner's selection listener. It starts at 0, so the first row is highlighted
     * until a selection event arrives.
     */
    var selectedPosition: Int = 0

    /**
     * [getDropDownView] returns the dropdown
     */
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val itemView: View
        val dropdownViewHolder: SpinnerItemDropdownViewHolder

        // A recycled view came from this method, so its tag holds a dropdown holder. The cast
        // depends on dropdown and collapsed views never being swapped.
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            itemView =
                inflater.inflate(R.layout.spinner_item_account_detail_dropdown, parent, false)
            dropdownViewHolder = SpinnerItemDropdownViewHolder(itemView)
            itemView.tag = dropdownViewHolder
        } else {
            itemView = convertView
            dropdownViewHolder = convertView.tag as SpinnerItemDropdownViewHolder
        }

        // The background is set on every call, so a recycled row loses a highlight it had at
        // another position.
        if (position == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.background_ripple_selected)
        } else {
            itemView.setBackgroundResource(R.drawable.background_ripple)
        }

        // Rows are bound only when the adapter has items; the view is returned either way.
        if (!isEmpty) {
            getItem(position)?.let { dropdownViewHolder.bind(it) }
        }

        return itemView
    }

    /**
     * [getView] returns the view shown for the selected item
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val viewHolder: SpinnerItemViewHolder

        // This is the same inflate-or-reuse pattern as getDropDownView, but with the collapsed
        // layout and its own holder type in the tag.
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            itemView =
                inflater.inflate(R.layout.spinner_item_account_detail, parent, false)
            viewHolder = SpinnerItemViewHolder(itemView)
            itemView.tag = viewHolder
        } else {
            itemView = convertView
            viewHolder = convertView.tag as SpinnerItemViewHolder
        }

        if (!isEmpty) {
            getItem(position)?.let { viewHolder.bind(it) }
        }

        return itemView
    }
}
