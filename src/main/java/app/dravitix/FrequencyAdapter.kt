/*
 * Shows a list of FrequencyId values in a RecyclerView, one inflated row per value, and passes row
 * clicks to the callback given at construction. setItems replaces the whole list, and each bind
 * hands that same callback to the row's FrequencyViewHolder.
 */
package app.dravitix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId

class FrequencyAdapter(private val clickListener: ValueCallback<FrequencyId>) :
    RecyclerView.Adapter<FrequencyViewHolder>() {

    private var items: List<FrequencyId> = listOf()

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_frequency_select, parent, false)
        return FrequencyViewHolder(view)
    }

    fun setItems(value: List<FrequencyId>) {
        items = value
        // The new list is not compared with the old one, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
