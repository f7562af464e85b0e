/*
 * Keeps the list of UIBucket rows, which is replaced as a whole by setBuckets. Each row binds
 * through BucketEditViewHolder, and all rows share one listener that gets the row position when
 * its amount changes.
 */
package savings.bucketedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account5.UIBucket
import com.dralevan.velrerio.R

class BucketEditAdapter(
        private val listener: ItemClickListener)
    : RecyclerView.Adapter<BucketEditViewHolder>() {

    /**
     * A fun interface, so callers can pass a lambda taking the position.
     */
    fun interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Starts empty, so the list has zero rows until setBuckets is called.
     */
    private var buckets : List<UIBucket> = emptyList()

    override fun getItemCount() = buckets.size

    override fun onBindViewHolder(viewHolder: BucketEditViewHolder, i: Int) {
        viewHolder.bind(buckets[i], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BucketEditViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_bucket_edit, parent, false)
        return BucketEditViewHolder(view)
    }

    fun setBuckets(value: List<UIBucket>) {
        this.buckets = value
        // The whole list is swapped without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
