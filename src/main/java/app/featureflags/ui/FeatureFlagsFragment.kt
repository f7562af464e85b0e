/*
 * Shows a screen of feature flags with a search box that narrows the list. The adapter is built at
 * construction with the repository's current states. The view binding supplies the root in
 * onCreateView, and onViewCreated attaches the text watcher, a vertical divider and the adapter to
 * the RecyclerView. Each edit to the search box reads the repository again and hands the filtered
 * result to the adapter.
 */
package app.featureflags.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import databinding.FeatureFlagsBinding
import feature.flags.Feature as FeatureFlag
import app.featureflags3.FeatureRepository

class FeatureFlagsFragment : Fragment() {

    private val viewBinding by viewBinding { fragment: Fragment ->
        FeatureFlagsBinding.inflate(fragment.layoutInflater)
    }
    private val adapter = FeatureFlagAdapter(features = FeatureRepository.getFeatureStates())

    private val onQueryChanged = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs after every edit, so each keystroke replaces the adapter's whole list through
        // updateFeatures.
        override fun afterTextChanged(query: Editable?) {
            adapter.updateFeatures(filterByQuery(query.toString()))
        }
    }

    companion object {
        fun newInstance() = FeatureFlagsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            featureFlagsSearchbox.addTextChangedListener(onQueryChanged)
            featureFlagsRecycler.addItemDecoration(
                    DividerItemDecoration(
                            featureFlagsRecycler.context,
                            DividerItemDecoration.VERTICAL
                    )
            )
            featureFlagsRecycler.adapter = adapter
        }
    }

    /**
     * An empty query returns every flag; otherwise a flag is kept when its displayName contains
     * the query, ignoring case, so "pay" keeps "Bill Payments".
     */
    private fun filterByQuery(query: String): List<FeatureFlag> {
        return when (query.isEmpty()) {
            true -> FeatureRepository.getFeatureStates()
            else -> FeatureRepository.getFeatureStates().filter { it.displayName.contains(query, true) }
        }
    }
}
