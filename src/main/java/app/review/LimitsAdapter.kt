/*
 * Renders a flat list of LimitsItem rows as four row kinds: header, title, data and footer.
 * Assigning limitsItems replaces the whole list and redraws it. getItemViewType reports each
 * item's ItemType value, and onCreateViewHolder inflates the layout matching that value.
 * onBindViewHolder then lets each holder fetch its item back through getItem and cast it to the
 * subclass it expects. The holders are inner classes so they can reach the adapter's current list.
 */
package app.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.SpannableTextUtils
import com.dralevan.MobileBanking.R

class LimitsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws all rows, even when the new list equals the old one.
     */
    var limitsItems: List<LimitsItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = limitsItems.size

    override fun getItemViewType(position: Int): Int {
        // The enum value doubles as the view type, so these numbers must match the branches in
        // onCreateViewHolder.
        return limitsItems[position].itemType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders match no branch, so footer rows are shown exactly as inflated, without
        // binding.
        when (holder) {
            is HeaderViewHolder -> holder.bind(position)
            is TitleViewHolder -> holder.bind(position)
            is DataViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0, 1 or 2 falls into the else branch and gets the footer
        // layout.
        return when {
            viewType == LimitsItem.ItemType.HEADER.value -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_zelle_limits_header,
                    parent,
                    false
                )
                HeaderViewHolder(view)
            }
            viewType == LimitsItem.ItemType.TITLE.value -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_zelle_limits_title,
                    parent,
                    false
                )
                TitleViewHolder(view)
            }
            viewType == LimitsItem.ItemType.DATA.value -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_zelle_limits_item,
                    parent,
                    false
                )
                DataViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_zelle_limits_footer,
                    parent,
                    false
                )
                FooterViewHolder(view)
            }
        }
    }

    fun getItem(position: Int): LimitsItem {
        return limitsItems[position]
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.send_view_limits_textview)

        fun bind(position: Int) {
            // The cast holds only while HEADER view types come from Header items; any other
            // subclass would throw ClassCastException here.
            val item = getItem(position) as LimitsItem.Header
            val remainingLimit = item.limitMessage.indexOf(itemView.context.getString(R.string.review_and_send_view_limits_remaining_limit))
            // Bolding runs from the start of the message to one character past the remaining-limit
            // label. For example, a label of length 15 found at index 10 gives endIndex 26.
            val endIndex = remainingLimit + itemView.context.getString(R.string.review_and_send_view_limits_remaining_limit).length + 1
            textView.text = SpannableTextUtils.boldRange(item.limitMessage, 0, endIndex)
            // When the accessibility text is null, the previous contentDescription is left in
            // place, including one set on a recycled holder.
            item.limitMessageAccessibility?.let {
                textView.contentDescription = it
            }
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.send_limits_listitem_title)

        fun bind(position: Int) {
            val item = getItem(position) as LimitsItem.Title
            titleView.text = item.title
        }
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val detailView: TextView = itemView.findViewById(R.id.send_limits_listitem_detaiil)
        private val valueView: TextView = itemView.findViewById(R.id.send_limits_listitem_value)

        fun bind(position: Int) {
            val item = getItem(position) as LimitsItem.Data
            detailView.text = item.itemDetail
            // Screen readers hear the delivery-speed label followed by the accessible detail,
            // falling back to the visible detail when no accessible version is given.
            detailView.contentDescription =
                itemView.context.getString(R.string.review_and_send_view_limits_delvery_speed) +
                    " " + (item.itemDetailForAccessibility ?: item.itemDetail)
            valueView.text = item.itemValue
            // The amount label is prepended the same way, so the value is announced with context.
            valueView.contentDescription =
                itemView.context.getString(R.string.review_and_send_view_limits_amount_limit) +
                    " " + item.itemValue
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
