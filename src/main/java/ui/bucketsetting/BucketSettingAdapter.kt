package ui.bucketsetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import account5.UIBucket

internal class BucketSettingAdapter(private val listener: ItemChangeListener): RecyclerView.Adapter<BucketViewHolder>(),
    EditableViewHolder.AllocationListener {

    /**
     * Bucket that setAllocation writes into; set to the first item on each setItems.
     */
    private var selectedItem: UIBucket? = null
    /**
     * Row redrawn after setAllocation; reset to 0 on each setItems, so it names the first row,
     * the same row as selectedItem.
     */
    private var selectedPosition = 0

    private var allocation =
        100
    private var editable = false

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    private var items = listOf<UIBucket>()

    /**
     * Redraws every row; an empty list leaves the earlier selection in place.
     */
    fun setItems(value: List<UIBucket>) {
        items = value
        notifyDataSetChanged()

        if (items.isNotEmpty()) {
            selectedItem = items.first()
            selectedPosition = 0
        }
    }

    override fun getItemCount(): Int = items.size

    // The first row is never editable
    override fun getItemViewType(position: Int): Int {
        // Type 0 is the read-only row and type 1 the editable one, matching the branches in
        // onCreateViewHolder.
        return if (position == 0 || !editable) 0 else 1
    }

    /**
     * Writes the typed value straight into the shared UIBucket, so the list passed to setItems
     * sees the change too.
     */
    override fun onAllocationChanged(position: Int, allocation: Int) {
        items[position].allocation = allocation
        listener.onDataChanged()
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder = when (viewType) {
        0 -> AllocationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.stk_listitem_bucket_setting_deposit, parent, false)
        )
        else -> EditableViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.stk_listitem_bucket_setting_deposit_edit, parent, false),
            this
        )
    }

    /**
     * A null selectedItem, before any non-empty setItems, only stores the value and redraws
     * nothing.
     */
    fun setAllocation(allocation: Int) {
        this.allocation = allocation
        selectedItem?.apply {
            this.allocation = allocation
            notifyItemChanged(selectedPosition)
        }

    }

    interface ItemChangeListener {
        fun onDataChanged()
    }

}
