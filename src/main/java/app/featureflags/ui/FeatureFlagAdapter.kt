/*
 * Shows a list of feature flags, each as a name beside a switch, and writes every switch change
 * through to FeatureRepository. The adapter keeps its own mutable copy of the flags. The holder
 * reports (position, checked) through a lambda that onCreateViewHolder passes in, and that lambda
 * lands in checkChange. updateFeatures swaps the whole copy and redraws the list.
 */
package app.featureflags.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.feature.R
import feature.flags.Feature as FeatureFlag
import app.featureflags3.FeatureRepository

class FeatureFlagAdapter(
        features: List<FeatureFlag>,
) : RecyclerView.Adapter<FeatureFlagAdapter.FeatureViewHolder>() {

    /**
     * The flags are copied into a private mutable list, so checkChange and updateFeatures can edit
     * them without touching the caller's list.
     */
    private val features = mutableListOf<FeatureFlag>().apply { addAll(features) }

    class FeatureViewHolder(
            itemView: View,
            checkedChangeListener: (Int, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val featureName: TextView = itemView.findViewById(R.id.feature_name)
        private val featureSwitch: SwitchCompat = itemView.findViewById(R.id.feature_switch)
        private val root: View = itemView.findViewById(R.id.root)

        init {
            featureSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                checkedChangeListener(adapterPosition, isChecked)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(feature: FeatureFlag) {
            featureName.text = feature.displayName
            featureSwitch.isChecked = feature.isEnabled
            // Tapping anywhere on the row flips the switch, which fires the listener set in init,
            // so row taps and switch taps take the same path.
            root.setOnClickListener {
                featureSwitch.isChecked = !featureSwitch.isChecked
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.listitem_feature, parent, false)

        return FeatureViewHolder(view) { pos, enabled ->
            checkChange(pos, enabled)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFeatures(newList: List<FeatureFlag>) {
        features.clear()
        features.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = features.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(features[position])
    }

    /**
     * Replaces the item at index with a copy carrying the new state and keeps the list order; no
     * notify call follows because the switch on screen already shows that state.
     */
    private fun checkChange(index: Int, isChecked: Boolean) {
        val feature = features[index]
        FeatureRepository.setFeature(feature, isChecked)
        features.removeAt(index)
        features.add(index, feature.copy(isEnabled = isChecked))
    }
}
