/*
 * Keeps rows in its own list, which items() replaces and add() extends. Row clicks come back from
 * BucketCategoryViewHolder through rowClickListener. It either hands the row to makeOwnListener or
 * flips the row's check and recounts. checkedItems and the published count both come from the
 * rows' isChecked flags, so they agree.
 */
package adapters

import account5.BucketCategory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import app.bucket.category.BucketCategoryViewHolder
import com.dralevan.velrerio.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import category.BucketCategory as BucketCategoryId

/**
 * Rows of bucket categories to pick for new buckets. Tapping the built-in "make your own" row calls
 * [makeOwnListener]; tapping any other row toggles its isChecked. After each change the number of
 * checked rows is published on [checkedItemsCounterPublisher].
 */
internal class AddBucketAdapter(
    private val makeOwnListener: ValueCallback<BucketCategory>
) : RecyclerView.Adapter<BucketCategoryViewHolder>() {

    private val rows = mutableListOf<BucketCategory>()
    /**
     * A PublishSubject emits only to current subscribers. Someone who subscribes later doesn't get
     * the current count until the next change.
     */
    private val counter = PublishSubject.create<Int>()

    val checkedItemsCounterPublisher: Observable<Int>
        get() = counter

    val checkedItems: List<BucketCategory>
        get() = rows.filter { it.isChecked }

    /**
     * Only the built-in row opens creation: its id must match MAKE_YOUR_OWN and it must not be
     * user-made. A user-made category with that id toggles like any other row.
     */
    private val rowClickListener = ValueCallback<BucketCategory> { position, item ->
        if (item.id == BucketCategoryId.MAKE_YOUR_OWN.value && !item.isCreatedByUser) {
            makeOwnListener.onValue(position, item)
        } else {
            item.isChecked = !item.isChecked
            notifyItemChanged(position)
            publishCount()
        }
    }

    fun items(items: List<BucketCategory>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
        // Publishing here tells subscribers the count for the new list, which is 0 unless some
        // items arrive already checked.
        publishCount()
    }

    /** Inserts a category the user made, checked. */
    fun add(position: Int, item: BucketCategory) {
        // This is set before publishCount so the new row is counted. For example, two checked rows
        // plus this one publishes 3.
        item.isChecked = true
        rows.add(position, item)
        notifyItemInserted(position)
        publishCount()
    }

    private fun publishCount() {
        counter.onNext(rows.count { it.isChecked })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stk_listitem_bucket_category_select, parent, false)
        return BucketCategoryViewHolder(view)
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: BucketCategoryViewHolder, position: Int) {
        holder.bind(rows[position], rowClickListener)
    }
}
