/*
 * Shows a list of chart entries in a RecyclerView, inflating one growth-data row per entry and
 * handing each entry to GrowthViewHolder.bind.
 */
package growth

import account5.ChartEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

class GrowthDataAdapter : RecyclerView.Adapter<GrowthViewHolder>() {

    var items: List<ChartEntry> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, since no diff between the old and new lists is
            // computed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GrowthViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_growth_data, parent, false)
            .run {
                GrowthViewHolder(this)
            }
}
