/*
 * Shows booster groups as cards, choosing an active or inactive row layout for each item and
 * sizing every card to 85% of the screen width. The width is measured in the first
 * onCreateViewHolder that finds an activity, then reused by each onBindViewHolder. setItems
 * replaces the whole list and redraws every row.
 */
package app.booster.ui

import account5.ActiveBoosterGroup
import account5.BoosterGroupBase
import account5.InactiveBoosterGroup
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.assets.getActivity
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

class BoosterAdapter(private val clickListener: ValueCallback<BoosterGroupBase>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val displayMetrics = DisplayMetrics()
    private var items: List<BoosterGroupBase> = emptyList()
    private var cardWidth = 0

    override fun getItemCount() = items.size

    /**
     * Type 1 marks ActiveBoosterGroup and 2 marks any other group. onCreateViewHolder and
     * onBindViewHolder switch on these same numbers, so their casts hold only while all three stay
     * in step.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ActiveBoosterGroup -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val params = holder.itemView.layoutParams

        // For example, a 1080-pixel-wide display gives cards 918 pixels wide; while cardWidth is
        // still 0, the width is set to 0.
        params.width = (cardWidth * 0.85).toInt()
        holder.itemView.layoutParams = params

        when (getItemViewType(position)) {
            1 -> {
                (holder as BoosterActiveViewHolder).bind(
                    items[position] as ActiveBoosterGroup, itemCount, clickListener)
            }
            else -> {
                (holder as BoosterInactiveViewHolder).bind(
                    items[position] as InactiveBoosterGroup, itemCount, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (cardWidth == 0) {
            // If no activity is found, the metrics stay unfilled and cardWidth stays 0, so the
            // measurement is tried again on the next create.
            val activity = parent.context.getActivity()
            val windowManager = activity?.windowManager
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            cardWidth = displayMetrics.widthPixels
        }

        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_booster_active, parent, false)
                BoosterActiveViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_booster_inactive, parent, false)
                BoosterInactiveViewHolder(view)
            }
        }
    }

    fun setItems(value: List<BoosterGroupBase>) {
        items = value
        // This is a full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

}
