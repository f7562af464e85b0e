/*
 * Shows a list of buckets in a RecyclerView, inflating one row per item. It hands each row the
 * fixed selected id and click callback, so BucketViewHolder can grey out the current choice.
 */
package zalvenix.bucketselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account5.UIBucket
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

internal class BucketSelectAdapter(
  private val selectedBucketId: String?,
  private val clickListener: ValueCallback<UIBucket>
) : RecyclerView.Adapter<BucketViewHolder>() {

  private var buckets: List<UIBucket> = emptyList()

  /**
   * Replaces the whole list and redraws every row, because no diff is computed.
   */
  fun setBuckets(value: List<UIBucket>) {
    buckets = value
    notifyDataSetChanged()
  }

  override fun getItemCount() = buckets.size

  override fun onBindViewHolder(
    holder: BucketViewHolder,
    position: Int
  ) {
    holder.bind(buckets[position], selectedBucketId, clickListener)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BucketViewHolder =
    BucketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_bucket_select, parent, false))
}
