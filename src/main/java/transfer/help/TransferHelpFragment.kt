/*
 * Shows transfer limit help as HTML in a WebView inside the transfer flow. The fragment reads two
 * flags from its arguments and takes the selected transfer and outbound-limit state from the
 * activity-scoped transfer view model. It then asks its own help view model to load the limits,
 * and the text comes back through LiveData. Null or empty text raises an error dialog; any other
 * text is rewritten, wrapped as HTML and loaded. An inner WebViewClient intercepts taps on links
 * and opens the hosting activity's call dialog for tel:callally links.
 */
package transfer.help

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dralevan.MobileBanking.transfers.ui.TransferActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.R
import app.di3.getTransfersComponent
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import app.dialog2.LoadingView
import app.util3.HtmlUtils
import ui.binding.TransferHelpBinding
import javax.inject.Inject

class TransferHelpFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares one instance, and its
     * selected transfer, with the hosting activity; the factory is read lazily, so value must not
     * be touched before injection.
     */
    private val transferViewModelProvider = createViewModelLazy(TransferViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { viewModelFactory })
    /**
     * Scoped to this fragment's own store, so the loaded help text lives with this fragment rather
     * than with the activity.
     */
    private val helpViewModelProvider = createViewModelLazy(TransferHelpViewModel::class, { viewModelStore }, factoryProducer = { viewModelFactory })
    private val viewBinding: TransferHelpBinding by viewBinding { fragment -> TransferHelpBinding.inflate(fragment.layoutInflater) }
    /**
     * Set in onAttach and cleared in onDestroy; the WebView client reaches the activity only
     * through this field.
     */
    private var activity: TransferActivity? = null

    override val title: CharSequence
        get() = getString(R.string.transfer_limits)

    companion object {

        private const val ARG_INTERNAL = "INTERNAL_TRANSFER"
        private const val ARG_NDT_ELIGIBLE = "NDT_ELIGIBLE"

        @JvmStatic
        fun newInstance(internal: Boolean, ndtEligible: Boolean): TransferHelpFragment {
            return TransferHelpFragment().apply { arguments = bundleOf(
                    ARG_INTERNAL to internal,
                    ARG_NDT_ELIGIBLE to ndtEligible
            )}
        }
    }

    private fun getTransferViewModel(): TransferViewModel {
        return transferViewModelProvider.value
    }

    private fun getHelpViewModel(): TransferHelpViewModel {
        return helpViewModelProvider.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first because both lazy view models read viewModelFactory, a
        // lateinit field that throws if read before it is set.
        getTransfersComponent().inject(this)
        observeHelpText()
        // The spinner is shown before loadLimits because the view model can post text
        // synchronously, and the observer then hides the spinner again.
        showProgressBar()
        getHelpViewModel().loadLimits(
            getTransferViewModel().selectedTransfer,
            getTransferViewModel().isOutboundLimitApplicable(),
            arguments?.getBoolean(ARG_INTERNAL) ?: false,
            arguments?.getBoolean(ARG_NDT_ELIGIBLE) ?: false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any activity other than TransferActivity.
        activity = getActivity() as TransferActivity
    }

    private fun observeHelpText() {
        getHelpViewModel().getHelpText().observe(viewLifecycleOwner, Observer { onHelpTextChanged(it) })
    }

    private fun onHelpTextChanged(helpText: String?) {
        hideProgressBar()
        // Null and empty text, which the view model posts when content is missing or a load fails,
        // both end in the generic error dialog instead of a blank page.
        if (helpText.isNullOrEmpty())
            LoadingView.DialogDefaults.showDialog(this,
                    getString(R.string.generic_error_title),
                    getString(R.string.generic_error_message), null, null, false, null, null, null, null, 508, null
            )
        else
            showHelpHtml(helpText)
    }

    private fun showHelpHtml(faqText: String?) {
        if (!faqText.isNullOrEmpty()) {
            // Wrap formatted text as HTML, with our text checking if we need to use call ally instead
            val withCallAllyAdjusted = if (faqText.contains("callally"))
                faqText.replace("callally", "tel:1-800-555-(0100)")
            else
                faqText
            // Every "tel:" becomes "tel:callally", including the one just inserted, so each phone
            // link in the page turns into a URL that handleUrl recognizes.
            val formattedText = withCallAllyAdjusted.replace("tel:".toRegex(), "tel:callally")
            val formattedHtml = HtmlUtils.wrapHtml(
                    requireContext(),
                    formattedText,
                    R.attr.textColorPrimary,
                    R.attr.textColorLink
            )
            viewBinding.helpContent.apply {
                // A transparent background lets the fragment's own background show behind the
                // themed HTML.
                setBackgroundColor(Color.TRANSPARENT)
                loadDataWithBaseURL(
                        null,
                        formattedHtml,
                        "text/html",
                        "UTF-8",
                        null
                )
                webViewClient = HelpWebViewClient()
            }
        }
    }

    inner class HelpWebViewClient : WebViewClient() {

        /**
         * Returns true for every URL, so the WebView never navigates on a tap; only URLs
         * containing tel:callally do anything, and nothing happens once the activity reference has
         * been cleared.
         */
        private fun handleUrl(url: String): Boolean {
            if (url.contains("tel:callally")) {
                activity?.showCallAllyDialog(
                    getString(com.dralevan.MobileBanking.R.string.navigation_call_ally),
                    getString(com.dralevan.zelle.R.string.navigation_call_ally_bank_number)
                )
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(url)
        }

        /**
         * API 24 and later route taps through this overload; both overloads share handleUrl, so
         * old and new platforms behave alike.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(request.url.toString())
        }
    }

    override fun onDestroy() {
        // Dropping the reference keeps the destroyed fragment from holding on to its activity.
        activity = null
        super.onDestroy()
    }
}
