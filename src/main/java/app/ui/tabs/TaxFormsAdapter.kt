/*
 * Shows a list that mixes header rows, tax form rows and an empty-state row, picking a layout for
 * each from the item's view type. Assigning items replaces the whole list and redraws every row.
 * The view holders read their data back through getItem by adapter position, so they rely on items
 * staying in step with what the list shows. A tax form row looks at the row before it to decide
 * whether to show its year, and tapping a row that has a document id passes that TaxDocument to
 * the listener given to the constructor.
 */
package app.ui.tabs

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.data.TaxDocument
import app.invest.statements.TaxFormsItem
import com.dralevan.MobileBanking.R
import app.util3.HtmlUtils

class TaxFormsAdapter(val itemClickListener: (TaxDocument) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any assignment, even of the same list, triggers a full redraw with no per-row diffing.
     */
    var items: List<TaxFormsItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder2) {
            holder.bind(position)
        } else if (holder is TaxFormViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // HEADER_ITEM and TAX_ITEM each get their own layout; any other type gets the empty-state
        // layout, which onBindViewHolder never binds.
        return if (viewType == TaxFormsItem.TaxFormsViewType.HEADER_ITEM.type) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_statements_tax_forms_header, parent, false)
            HeaderViewHolder2(view)
        } else if (viewType == TaxFormsItem.TaxFormsViewType.TAX_ITEM.type) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.statements_taxforms_list_item, parent, false)
            TaxFormViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_no_statements_available, parent, false)
            EmptyViewHolder(view)
        }
    }

    fun getItem(position: Int): TaxFormsItem {
        return items[position]
    }

    inner class HeaderViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bankHeaderView = itemView.findViewById<TextView>(R.id.statements_tax_forms_bank_header)
        private val bankMessageView = itemView.findViewById<TextView>(R.id.statements_tax_forms_bank_message)

        fun bind(position: Int) {
            bankHeaderView.setText(getItem(position).title)
            bankMessageView.setText(getItem(position).message)
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TaxFormViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val statementView = itemView.findViewById<TextView>(R.id.statement_item)
        private val yearHeaderView = itemView.findViewById<TextView>(R.id.statement_item_header)

        fun bind(position: Int) {
            val taxDocument = getItem(position).statement
            // A row counts as a real form only when it has a statement with a non-empty document
            // id; anything else falls to the "no tax forms" branch.
            if (taxDocument != null && !TextUtils.isEmpty(taxDocument.documentId)) {
                // The first row always shows its year. For example, rows with years 2022, 2022 and
                // 2021 show the year at positions 0 and 2 only. A header row before a form has no
                // statement, so the form after it also shows its year.
                if (position == 0) {
                    yearHeaderView.visibility = View.VISIBLE
                    yearHeaderView.text = taxDocument.taxYear.toString()
                } else {
                    // The year header is shown only where the year changes from the previous row
                    val previousDocument = getItem(position - 1).statement
                    if (previousDocument != null && taxDocument.taxYear == previousDocument.taxYear) {
                        yearHeaderView.visibility = View.GONE
                    } else {
                        yearHeaderView.visibility = View.VISIBLE
                        yearHeaderView.text = taxDocument.taxYear.toString()
                    }
                }
                statementView.visibility = View.VISIBLE
                // With an empty form name, the text from the previous bind is cleared. The row is
                // still clickable.
                if (!TextUtils.isEmpty(taxDocument.documentName)) {
                    statementView.text = taxDocument.documentName
                    statementView.setTextColor(
                        HtmlUtils.resolveColorInt(itemView.context, com.dralevan.R.attr.textColorLink)
                    )
                } else {
                    statementView.text = ""
                }
                // The listener is set again on every bind, so a recycled row reports the document
                // it now holds.
                statementView.setOnClickListener {
                    itemClickListener(taxDocument)
                }
            } else {
                yearHeaderView.visibility = View.VISIBLE
                // With no statement, the year text becomes null, which the TextView shows as
                // empty.
                yearHeaderView.text = taxDocument?.taxYear?.toString()
                statementView.visibility = View.VISIBLE
                statementView.text = itemView.context.resources.getText(R.string.no_tax_forms)
                statementView.setTextColor(
                    HtmlUtils.resolveColorInt(itemView.context, com.dralevan.R.attr.textColorPrimary)
                )
            }
        }
    }
}
