/*
 * Puts a list of BucketCategory entries into a RecyclerView, one selectable row per entry, and
 * gives every row the same click callback. Rows read entries by position.
 */
package app.bucket.category

import account5.BucketCategory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

internal class BucketCategoryAdapter(
    private val clickListener: ValueCallback<BucketCategory>
) : RecyclerView.Adapter<BucketCategoryViewHolder>() {

    private var items: List<BucketCategory> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stk_listitem_bucket_category_select, parent, false)
        return BucketCategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BucketCategoryViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    /**
     * Replaces the whole list and redraws every row. Callers must go through here, because rows
     * are read by index and a list changed any other way would not be redrawn.
     */
    fun setItems(value: List<BucketCategory>) {
        this.items = value
        notifyDataSetChanged()
    }
}
