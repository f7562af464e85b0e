/*
 * Shows a list of chart entries in a RecyclerView, one row per entry, and each row is bound by
 * PerformanceViewHolder.
 */
package performance

import account5.ChartEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

class PerformanceAdapter() : RecyclerView.Adapter<PerformanceViewHolder>() {
     private var items  = listOf<ChartEntry>()

    override fun getItemCount(): Int  {
        return items.size
    }

    override fun onBindViewHolder(holder: PerformanceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inflating with attachToRoot set to false is needed because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerformanceViewHolder {
        var performanceViewHolder =  PerformanceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.stk_listitem_performance_data, parent, false))
        return performanceViewHolder
    }

    fun setItems(value: List<ChartEntry>) {
        this.items = value
        // Refreshes every row, because the new list is not compared with the old one.
        this.notifyDataSetChanged()

    }

}
