/*
 * Shows a transfer outage message chosen by the outage type in the fragment's arguments, with
 * buttons to call the bank and to open the full website. create stores the enum in the argument
 * bundle, onCreate reads it back, and onActivityCreated renders the matching string as HTML and
 * wires up both buttons. The binding exists only between onCreateView and onDestroyView.
 */
package app.transfer.outage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.clearFocus
import app.extensions.fromHtml
import app.format.UrlLauncher
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.TransferOutageBinding

class TransferOutageFragment : BaseFragment() {

    enum class OutageType { USB_133_ERROR, EXTERNAL_OUTAGE }

    private var _binding: TransferOutageBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when the arguments are missing or hold something other than an OutageType; the message
     * then falls back to the generic transfer failure text.
     */
    private var outageType: OutageType? = null

    override val title: CharSequence get() = getString(R.string.transfer_funds_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearFocus()
        // Fragment arguments are restored when the fragment is recreated, so reading the type here
        // brings it back after a configuration change.
        outageType = arguments?.getSerializable(OUTAGE_TYPE) as? OutageType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TransferOutageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The string resource is parsed as HTML, so markup in it shows up as formatting.
        binding.transferOutageMessage.text = getOutageMessage().fromHtml()

        with(binding) {
            transferOutageCallAlly.setOnClickListener { onContactClicked() }
            transferOutageGoToFullSite.setOnClickListener { onFullSiteClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getOutageMessage() = when (outageType) {
        OutageType.USB_133_ERROR -> getString(R.string.transferFunds_usb_133)
        OutageType.EXTERNAL_OUTAGE -> getString(R.string.transfer_external_outage_message)
        else -> getString(R.string.transfer_failure)
    }

    private fun onContactClicked() = callNumberIfPossible(EnvironmentSettings.getBankPhone())

    private fun onFullSiteClicked() {
        val url = "https://www.bank.example?fullsite=true"
        UrlLauncher.openAnyLink(context, url)
        // The tracked action records the same URL that was just opened.
        AnalyticsTracker.getInstance().trackAction("Transfer Outage Message", url)
    }

    companion object {

        private const val OUTAGE_TYPE = "OUTAGE_TYPE"

        @JvmStatic
        fun create(outageType: OutageType): TransferOutageFragment {
            // Passing the type through the argument bundle, not a constructor, keeps it when the
            // system recreates the fragment with its no-argument constructor.
            val args = Bundle().apply { putSerializable(OUTAGE_TYPE, outageType) }
            return TransferOutageFragment().apply { arguments = args }
        }

    }
    
}
