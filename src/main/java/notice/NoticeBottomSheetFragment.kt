/*
 * Shows a bottom sheet notice whose title and linked body text come from string resource ids, with
 * an optional continue button that hands connection and account details back to the caller.
 * newInstance stores every input through argument() delegates. onAttach injects the tracker before
 * onViewCreated uses it. onViewCreated records a page view when analytics parameters were given,
 * fills the views, then wires the button. A button click posts a fragment result under the request
 * code and closes the sheet.
 */
package notice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import args.argument
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.feature.R
import com.dralevan.feature.databinding.NoticeBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di2.AppComponentHolder
import app.format.LinkSpans.ClickDataListener
import app.format.UrlLauncher
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import linking.getLinkedText
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage

class NoticeBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * The layout inflater is cloned over a ContextThemeWrapper that applies AppTheme to the
     * activity, so the views are styled by that theme rather than by the dialog's own context.
     */
    private val viewBinding: NoticeBottomSheetBinding by fragmentViewBinding { fragment ->
        NoticeBottomSheetBinding.inflate(
            fragment.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        )
    }
    private var argsWrapper: ArgsWrapper by argument()
    private var analyticsParams: AnalyticsParams? by argument()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast means the host context must be an Activity, or this throws ClassCastException;
        // injection here is what makes siteCatalyst usable in onViewCreated and in the button
        // click.
        AppComponentHolder.get((context as Activity).application).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(super.onCreateDialog(savedInstanceState)) {
            setTitle(" ") // Blank, non-empty dialog title
            return this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsParams?.run {
            siteCatalyst.trackPage(siteSection, pageName, subChannel)
        }

        viewBinding.run {
            // The click handler keeps only a weak reference to the view's context, so link spans
            // held by the text do not keep that context alive.
            val linkedText = getLinkedText(argsWrapper.contentStringId, ContextClickHandler(view.context))
            description.movementMethod = LinkMovementMethod.getInstance()
            description.text = linkedText.text

            title.text = getString(argsWrapper.titleStringId)
            // The accessibility description wraps the title text that was just set in a formatted
            // string.
            title.contentDescription = getString(R.string.notice_title_content_description, title.text)
        }

        setupContinueButton(argsWrapper.requestCode)
    }

    private fun setupContinueButton(requestCode: String) {
        // An empty request code, the default in newInstance, hides the button, so such a notice
        // can only be dismissed and never posts a result.
        viewBinding.continueButton.visibility = if (requestCode.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.continueButton.setOnClickListener {
            analyticsParams?.run {
                siteCatalyst.trackClick(siteSection, pageName, subChannel, clickName)
            }
            val bundle = Bundle().apply {
                putString("aggregatorConnectionId", argsWrapper.aggregatorConnectionId)
                putString("accountNumber", argsWrapper.accountNumber)
                putString("routingNumber", argsWrapper.routingNumber)
            }
            // The three strings are always put, so optional values left at their defaults arrive
            // as empty strings rather than being absent.
            setFragmentResult(requestCode, bundle)
            dismiss()
        }
    }

    @Parcelize
    private data class ArgsWrapper(
        val titleStringId: Int,
        val requestCode: String,
        val contentStringId: Int,
        val aggregatorConnectionId: String,
        val accountNumber: String,
        val routingNumber: String
    ) : Parcelable

    /**
     * pageName is the only field without a default; this class reads only the four string fields.
     */
    @Parcelize
    data class AnalyticsParams(
        val siteSection: String = "",
        val pageName: String,
        val subChannel: String = "",
        val clickName: String = "",
        private val events: HashMap<String, Parcelable>? = null
    ) : Parcelable

    private class ContextClickHandler(context: Context) : ClickDataListener {

                private val contextRef = WeakReference<Context>(context)

                /**
                 * clickData is ignored: every link click opens the same fixed document, and
                 * nothing happens once the context has been collected.
                 */
                override fun onClickData(clickData: String) {
                    contextRef.get()?.run {
                        UrlLauncher.openAnyLink(this, "https://www.bank.example/resources/pdf/bank/online-services-agreement.pdf")
                    }
                }
    }

    companion object {

        val TAG = NoticeBottomSheetFragment::class.java.simpleName

        /**
         * Creates a [NoticeBottomSheetFragment]
         * @param analyticsParams tracked only when not null
         */
        fun newInstance(
            @StringRes titleStringId: Int,
            @StringRes contentStringId: Int,
            requestCode: String = "",
            aggregatorConnectionId: String = "",
            accountNumber: String = "",
            routingNumber: String = "",
            analyticsParams: AnalyticsParams? = null
        ): NoticeBottomSheetFragment {
            // The arguments are assigned right after construction, before the fragment is shown,
            // so onViewCreated can read argsWrapper and analyticsParams.
            return NoticeBottomSheetFragment().also {
                it.argsWrapper = ArgsWrapper(
                    titleStringId = titleStringId,
                    requestCode = requestCode,
                    contentStringId = contentStringId,
                    aggregatorConnectionId = aggregatorConnectionId,
                    accountNumber = accountNumber,
                    routingNumber = routingNumber
                )
                it.analyticsParams = analyticsParams
            }
        }
    }
}
