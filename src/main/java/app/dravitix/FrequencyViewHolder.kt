/*
 * Binds one frequency row: its text comes from the FrequencyId's label resource, and a click
 * reports the row position with that value.
 */
package app.dravitix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import account5.frequencyLabelRes
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId

class FrequencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(frequencyId: FrequencyId, clickListener: ValueCallback<FrequencyId>) {
        // The position is read when the click happens, not at bind time, so it can be
        // RecyclerView.NO_POSITION if the row is being removed.
        itemView.setOnClickListener { clickListener.onValue(adapterPosition, frequencyId) }
        itemView.findViewById<TextView>(R.id.frequency_text).text = itemView.context.getString(frequencyId.frequencyLabelRes)
    }
}
