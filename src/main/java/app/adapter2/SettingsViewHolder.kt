/*
 * Binds one setting row: its three texts come from the model, and a click reports the row position
 * and the model to the callback.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import account5.BucketSetting
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

internal class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(model: BucketSetting, clickListener: ValueCallback<BucketSetting>) {
        // The listener is replaced on every bind, so a recycled row reports only its latest model.
        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the row is bound.
            clickListener.onValue(adapterPosition, model)
        }
        itemView.findViewById<TextView>(R.id.settings_title).text = model.title
        itemView.findViewById<TextView>(R.id.settings_selection).text = model.selection
        itemView.findViewById<TextView>(R.id.settings_description).text = model.description
    }
}
