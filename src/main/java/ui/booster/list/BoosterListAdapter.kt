/*
 * A plain RecyclerView adapter that shows Booster rows using the recurring-transfers list-item
 * layout. setBoosters replaces the whole list and redraws every row, and each row is filled by
 * BoosterViewHolder.
 */
package ui.booster.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

internal class BoosterListAdapter(
    private val editable: Boolean,
    private val clickListener: ValueCallback<Booster>
) : RecyclerView.Adapter<BoosterViewHolder>() {

    /**
     * Starts empty, so the item count is 0 until setBoosters is called.
     */
    private var boosters = emptyList<Booster>()

    fun setBoosters(value: List<Booster>) {
        boosters = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = boosters.size

    override fun onBindViewHolder(holder: BoosterViewHolder, position: Int) {
        // The editable flag is passed as showAllocatedBuckets, so it controls whether the buckets
        // are shown. The edit button follows each booster's own isEditable flag instead.
        holder.bind(boosters[position], editable, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoosterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stk_listitem_manage_recurring_transfers, parent, false)
        return BoosterViewHolder(view)
    }
}
