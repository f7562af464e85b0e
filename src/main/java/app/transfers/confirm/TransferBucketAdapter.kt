/*
 * Lays out the confirmation list as rows of four kinds: header message, title, bucket allocation
 * and footer. Each item's view type picks the layout in `onCreateViewHolder`. `onBindViewHolder`
 * then dispatches on the holder's class. Every holder is an inner class and reads its item back
 * through the adapter's `getItem` by position. `setItems` swaps the whole list and redraws
 * everything; nothing is diffed.
 */
package app.transfers.confirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bucket.BucketCategoryMapper
import com.dralevan.MobileBanking.R
import app.util3.CurrencyFormatter
import java.math.BigDecimal

internal class TransferBucketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<BucketsConfirmationItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the integer carried by the item's `ViewType` enum, which
     * `onCreateViewHolder` compares against.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound; every holder `onCreateViewHolder` returns
        // matches one of these branches.
        when (holder) {
            is HeaderViewHolder2 -> {
                holder.bind(position)
            }
            is TitleViewHolder -> {
                holder.bind(position)
            }
            is BucketViewHolder -> {
                holder.bind(position)
            }
            is FooterViewHolder -> {
                holder.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BucketsConfirmationItem.ViewType.HEADER_MESSAGE.type) {
            HeaderViewHolder2(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bucket_details_confirmation_listitem_header,
                    parent,
                    false
                )
            )
        } else if (viewType == BucketsConfirmationItem.ViewType.TITLE.type) {
            TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bucket_details_confirmation_listitem_title,
                    parent,
                    false
                )
            )
        } else if (viewType == BucketsConfirmationItem.ViewType.BUCKET_ITEM.type) {
            BucketViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.stk_listitem_bucket_w_subtitle,
                    parent,
                    false
                )
            )
        } else {
            FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bucket_details_confirmation_listitem_footer,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Throws on a position outside the current list; holders call this with the position they are
     * bound to.
     */
    fun getItem(position: Int): BucketsConfirmationItem {
        return items[position]
    }

    fun setItems(value: List<BucketsConfirmationItem>) {
        this.items = value
        // Full refresh, so every visible row is rebound even if only one item changed.
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val headerText: TextView = itemView.findViewById(R.id.transfer_buckets_confirmation_header)

        fun bind(position: Int) {
            headerText.text = getItem(position).headerMessage
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleText: TextView = itemView.findViewById(R.id.transfer_bucket_confirmation_title)

        fun bind(position: Int) {
            titleText.text = getItem(position).title
        }
    }

    inner class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val amountText: TextView = itemView.findViewById(R.id.stk_listitem_bucket_amount)
        private val imageView: ImageView = itemView.findViewById(R.id.stk_listitem_bucket_image)
        private val bucketTitleText: TextView = itemView.findViewById(R.id.stk_listitem_bucket_title)
        private val subtitleText: TextView = itemView.findViewById(R.id.stk_listitem_bucket_subtitle)

        fun bind(position: Int) {
            val bucket = getItem(position).bucket
            // Prefers the nickname and falls back to the category name; if the item has no bucket,
            // both are null and the title shows empty.
            bucketTitleText.text = bucket?.bucketNickName ?: bucket?.bucketCategoryName
            // A missing bucket maps to category id -1, so the icon comes from whatever
            // `BucketCategoryMapper` returns for -1.
            imageView.setImageResource(BucketCategoryMapper.iconResource(bucket?.bucketCategoryId ?: -1))
            amountText.text =
                CurrencyFormatter.formatBigDecimal(bucket?.allocationAmount ?: BigDecimal.ZERO)
            // The shared layout's subtitle is always hidden on this screen.
            subtitleText.visibility = View.GONE
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val footerText: TextView = itemView.findViewById(R.id.transfer_buckets_confirmation_footer)

        fun bind(position: Int) {
            footerText.text = getItem(position).footerMessage
        }
    }
}
