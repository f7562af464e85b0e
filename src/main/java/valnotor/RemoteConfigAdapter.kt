/*
 * Shows a list of name/value pairs as rows in a RecyclerView through ListAdapter. Each row's view
 * holder writes the name and the value's text form. A null value shows a fixed "No Value"
 * placeholder instead. The diff callback treats rows with the same name as the same item. It
 * rebinds a row only when the whole pair differs.
 */
package valnotor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.feature.valnotor.R

internal class RemoteConfigAdapter
    : ListAdapter<Pair<String, Any?>, RemoteConfigAdapter.RemoteConfigViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteConfigViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed for layout parameters, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.listitem_remote_config, parent, false)
        return RemoteConfigViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemoteConfigViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item.first, item.second)
    }

    class RemoteConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = itemView.findViewById(R.id.listitem_remote_config_title)
        private val valueView: TextView = itemView.findViewById(R.id.listitem_remote_config_value)

        fun bind(title: String, value: Any?) {
            titleView.text = title
            // Without the fallback a null value would render as empty text, so rows with no value
            // are marked explicitly.
            valueView.text = value?.toString() ?: "\uD83D\uDE28 No Value"
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pair<String, Any?>>() {
            override fun areItemsTheSame(oldItem: Pair<String, Any?>, newItem: Pair<String, Any?>): Boolean {
                // Identity is the key alone, so a changed value for the same key updates that row
                // in place rather than removing and reinserting it.
                return oldItem.first == newItem.first
            }

            override fun areContentsTheSame(oldItem: Pair<String, Any?>, newItem: Pair<String, Any?>): Boolean {
                // Pair equality compares both key and value, so only a different value triggers a
                // rebind.
                return oldItem == newItem
            }
        }
    }

}
