/*
 * Shows one help question and answer in a fixed screen. When the view is created it logs a screen
 * view and asks the presenter for a single FAQ entry. The presenter answers through the
 * FaqListView callbacks, and only showFaq fills the question and answer views and hides the
 * progress bar. The list, empty-state and error callbacks do nothing here.
 */
package app.savings.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingProperty
import com.dralevan.cms.network.model.HelpFAQ
import com.dralevan.design.ui.base.BaseFragment
import app.helpfaq.FaqListPresenter
import app.helpfaq.FaqListView
import app.tracking2.AnalyticsTracker
import ui.binding.TransactionLimitBinding

class SavingsLimitDisclosureFragment : BaseFragment(), FaqListView {

    companion object Factory {
        fun newInstance() = SavingsLimitDisclosureFragment()
    }

    /**
     * The binding is inflated from the fragment's own layoutInflater with no parent, and
     * onCreateView returns its root, so the container argument plays no part in inflation.
     */
    private val viewBinding by viewBindingProperty { fragment -> TransactionLimitBinding.inflate(fragment.layoutInflater) }

    override val title: CharSequence get() = getString(R.string.transfer_faq_help_title)

    /**
     * The presenter is given this fragment as its view when the fragment is constructed, so
     * callbacks come back to this instance.
     */
    private var presenter = FaqListPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackState("Savings Limit Disclosure Drawer", "Transfer Funds", null)

        // The request is sent after the tracking call, and its result arrives later through
        // showFaq.
        presenter.requestFaq(7, "a-2015708")
    }

    override fun setEmptyState(showEmptyState: Boolean) {
        // no-op
    }

    override fun showFaqList(faqList: ArrayList<HelpFAQ>?) {
        // no-op: this screen renders a single FAQ item.
    }

    override fun showFaq(helpFAQ: HelpFAQ?) {
        viewBinding.textTransferLimitQuestion.text = helpFAQ?.question
        // Each literal "<br>" becomes a newline because the text is set as plain text, not parsed
        // as HTML. For example, "A<br>B" shows on two lines. A null entry or a null answer leaves
        // the field empty.
        viewBinding.answerText.text = helpFAQ?.answer?.replace("<br>", "\n")
        hideProgressBar()
    }

    override fun showError(error: String?) {
        // no-op
    }
}
