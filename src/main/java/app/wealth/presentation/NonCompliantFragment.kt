/*
 * Shows the token non-compliance confirmation screen inside the token flow. The message comes from
 * an HTML string resource. On a first run, the screen offers an add-token button that clears the
 * cache's isAllowed flag and goes back.
 */
package app.wealth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.assets.clearFocus
import app.extensions.fromHtml2
import app.mapping.SessionState
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingFactory
import com.dralevan.zelle.R
import app.zelle.databinding.FragmentNonCompliantBinding
import javax.inject.Inject

class NonCompliantFragment : TokenFlowFragment() {
    private val binding by viewBindingFactory { fragment ->
        FragmentNonCompliantBinding.inflate(fragment.layoutInflater)
    }

    @Inject
    lateinit var cache: SessionState

    /**
     * Resolved through getString on each read, so it needs the fragment to be attached to a
     * context.
     */
    override val title: CharSequence get() = getString(R.string.confirmation)

    companion object {
        fun newInstance() = NonCompliantFragment()
    }

    override fun isTokenFlowEnabled() = true

    /**
     * Ignores the passed inflater and container; the view comes from the binding, which is built
     * with the fragment's own layoutInflater.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFocus()
        binding.tokenNonComplianceText.text = getString(R.string.token_non_compliant).fromHtml2()
        // Only in this branch does this code make the button visible and attach its listener;
        // otherwise the button keeps the visibility the layout gives it.
        if (cache.isFirstRun) {
            binding.addNewTokenButton.isVisible = true
            binding.addNewTokenButton.setOnClickListener {
                cache.isAllowed = false
                activity?.onBackPressed()
            }
        }
    }
}
