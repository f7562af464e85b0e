/*
 * Shows a two-button screen and sends each tap to the injected SessionListener: the requests
 * button calls onSessionEvent with the context, false and 0, and the later button calls
 * onSessionStart. The fragment's view and its title both come from the one binding's layout.
 */
package zelle.interrupt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zelle.databinding.FragmentActivityInterruptBinding
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.SessionListener
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import javax.inject.Inject

/**
 * The Zelle activity interrupt: view the pending requests now (the Zelle activity screen) or later (on to the snapshot).
 */
class InterruptFragment : TokenFlowFragment() {

    /**
     * Filled by InterruptFragmentInjector.injectNavigator; a tap before then throws, as any read
     * of an unset lateinit does.
     */
    @Inject
    lateinit var navigator: SessionListener

    private val binding by viewBinding { FragmentActivityInterruptBinding.inflate(layoutInflater) }

    override val title: CharSequence get() = binding.title.text

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewRequestsButton.setOnClickListener { navigator.onSessionEvent(requireContext(), false, 0) }
        binding.viewLaterButton.setOnClickListener { navigator.onSessionStart(requireContext()) }
    }
}
