/*
 * Lists bucket settings in a RecyclerView with one view type. Assigning settings replaces the data
 * and redraws every row, and each bound row gets the same click callback.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import account5.BucketSetting
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

internal class SettingsAdapter(
    private var clickListener: ValueCallback<BucketSetting>,
) : RecyclerView.Adapter<SettingsViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until a list is assigned.
     */
    var settings: List<BucketSetting> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = settings.size

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(settings[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_settings, parent, false)
        return SettingsViewHolder(v)
    }
}
