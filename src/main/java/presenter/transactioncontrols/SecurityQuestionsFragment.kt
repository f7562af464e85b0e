/*
 * Hosts the security-question step. It reads an account, the questions and a section from its
 * arguments, lists the questions through QuestionsAdapter, and forwards each answer change to the
 * presenter, which decides whether submit is enabled. Submitting passes the stored answers to the
 * presenter. The presenter then calls back into this fragment to finish the activity with a result
 * code, open account details, or toggle the submit button. The presenter is created lazily from
 * the injected factory, so injection must happen before it is first used.
 */
package presenter.transactioncontrols

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.eav.EavAccount
import app.assets.NavigationHelper
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.eav.R
import di.eav.ComponentHolder
import base.BaseFragment
import app.ui.binding.SecurityQuestionsBinding
import app.teltavan.AccountDetailsNavigation
import javax.inject.Inject

class SecurityQuestionsFragment : BaseFragment(), TransactionControlsPresenter, QuestionsAdapter.AnswersListener {

    private val viewBinding by viewBinding { SecurityQuestionsBinding.inflate(it.layoutInflater) }

    @Inject
    lateinit var presenterFactory: TransactionControlsView.PresenterFactory

    private val presenter: TransactionControlsView by lazy { presenterFactory.createPresenter(this) }
    private var section: String? = null
    /**
     * Set only through onAnswersChanged. The submit button starts disabled and is enabled only by
     * the presenter in response to that call, so the list is in place before a submit click reads
     * it.
     */
    private lateinit var answerList: List<String>

    companion object {
        fun newInstance(account: EavAccount, challengeQuestions: ArrayList<String>, section: String?): SecurityQuestionsFragment {
            val fragment = SecurityQuestionsFragment()
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            bundle.putString("section", section)
            bundle.putStringArrayList("questions", challengeQuestions)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun injectComponent(component: ComponentHolder) {
        component.inject(this)
    }

    override fun setOnlineEnabled(isEnabled: Boolean) {
        viewBinding.submitButton.isEnabled = isEnabled
    }

    /**
     * Ends the activity with one of two fixed result codes chosen by the flag, rather than
     * enabling anything on screen.
     */
    override fun setAtmEnabled(isEnabled: Boolean) {
        val result: Int
        if (isEnabled) {
            result = 813
            activity?.setResult(result)
            activity?.finish()
        } else {
            result = 812
            activity?.setResult(result)
            activity?.finish()
        }
    }

    override fun onSave() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showMessage(account: EavAccount) {
        // Uses the section read from the arguments in onViewCreated, which may be null.
        NavigationHelper.showFragment(activity, AccountDetailsNavigation.newInstance(account, section), tag = null)
    }

    override val title: CharSequence get() {
        return getString(R.string.title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onAnswersChanged(answerList: List<String>) {
        this.answerList = answerList
        presenter.showDisabledTypes(answerList)
    }

    fun onSubmitClicked() {
        presenter.showEnabledTypes(answerList)
    }

    private fun onSubmitButtonClick(view: View) {
        onSubmitClicked()
        AnalyticsTracker.getInstance().trackActionOnPage("Security Questions", "FISERV", "Verify Your Account", "Submit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answerList = arguments?.getStringArrayList("questions") ?: emptyList()
        // Without an account argument, setup stops here, leaving the button without a listener and
        // the list without an adapter.
        val account = arguments?.getParcelable<EavAccount>("account") ?: return
        section = arguments?.getString("section")
        // Hands the account to the presenter, which stores it for the later registration call and
        // its error handling.
        presenter.showError(account)


        viewBinding.submitButton.setOnClickListener { onSubmitButtonClick(it) }
        setOnlineEnabled(false)
        // Picks the plural form from the question count, for example one question versus three.
        viewBinding.verificationDetails.text = resources.getQuantityString(R.plurals.question_details, answerList.size)
        viewBinding.questionsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.questionsRecyclerView.adapter = QuestionsAdapter(requireContext(), answerList, this)
        AnalyticsTracker.getInstance().trackState("Security Questions", "FISERV",
                "Verify Your Account")
    }
}
