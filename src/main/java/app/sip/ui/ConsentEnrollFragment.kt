/*
 * Shows the consent-to-enroll screen, where the user picks accounts and submits them.
 * ZenlaRaPresenter is created in onCreate and reports back through the EnrollView methods.
 * showZenlaRa supplies the accounts, showError re-enables submit, trackEnrollment sends page-state
 * data, and closeFlow returns control to the hosting SIPActivity. The submit button is disabled
 * when tapped. It is enabled again by an error or by the adapter's selection listener.
 */
package app.sip.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.LinkSpans
import app.format.LinkUtils
import app.invest.InvestState
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.sip.SIPActivity
import kotlinx.android.synthetic.main.invest_sip_consent_enroll.*
import sipaccount.SIPAccount as SipAccount
import zenlara.EnrollView
import zenlara.ZenlaRaPresenter
import ui.sip.accounts.SipAccountSelectionAdapter

class ConsentEnrollFragment : EvlaRoBaseFragment(), EnrollView {

    /**
     * Created in onCreate with this fragment as its view, so it exists before onViewCreated asks
     * it to load accounts. onDetach ends its lifetime.
     */
    private lateinit var presenter: ZenlaRaPresenter
    /**
     * Starts empty so onSubmitClicked has an adapter to read before showZenlaRa replaces it; a
     * submit at that point sends an empty selection.
     */
    private var accountsAdapter = SipAccountSelectionAdapter(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onPrepareOptionsMenu is never called, so the menu would not be
        // cleared.
        setHasOptionsMenu(true)
        presenter = ZenlaRaPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.invest_sip_consent_enroll, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Ties the presenter's cleanup to detach rather than to view destruction, so callbacks can
        // still arrive while the view is gone.
        presenter.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every menu item for this screen, including items the activity added.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SIPActivity).onConsentScreenShown()
        activity?.title = getString(R.string.sip_consent_button)

        sip_enroll_consent_accounts_list.layoutManager = LinearLayoutManager(context)
        sip_enroll_consent_accounts_list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Account loading starts only after the list has its layout manager, because results
        // arrive through showZenlaRa and are bound straight to the list.
        presenter.loadAccounts(InvestState.getInstance().optionsData.code)

        bindConsentDisclosure(view)
        sip_enroll_submit_button.setOnClickListener { onSubmitClicked(it) }
        AnalyticsTracker.getInstance().trackState("Consent to Enroll", "Invest", "Securities Income Program")
    }

    private fun bindConsentDisclosure(view: View) {
        val disclosure = getString(R.string.sip_enroll_consent_disclosure)
        val links = mutableMapOf<String, LinkSpans.LinkClickListener>()

        // Each map key is a phrase from resources, paired with the handler that opens its
        // document.
        val disclosureLink = LinkUtils.createLinkHandler("https://www.bank.example/resources/pdf/invest/fully-pd-securities-lend-disclosure.pdf")
        links[getString(R.string.sip_lending_disclosure_phrase)] = disclosureLink

        val agreementLink = LinkUtils.createLinkHandler("https://www.bank.example/resources/pdf/invest/fully-pd-securities-lend-agreement.pdf")
        links[getString(R.string.sip_lending_agreement_phrase)] = agreementLink

        // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
        sip_enroll_consent_disclosure.movementMethod = LinkMovementMethod.getInstance()
        sip_enroll_consent_disclosure.text = LinkSpans.buildLinkedText(disclosure, links, view.context, com.dralevan.R.attr.textColorLink)
    }

    private fun onSubmitClicked(v: View) {
        // Disabled before the presenter call so a second tap cannot submit twice while a request
        // is pending.
        sip_enroll_submit_button.isEnabled = false
        AnalyticsTracker.getInstance().trackActionOnPage("Consent to Enroll", "Invest", "Securities Income Program", "Submit")
        presenter.onAccountsUpdated(accountsAdapter.getSelectedAccounts())
    }

    override fun closeFlow() {
        val activity = activity as SIPActivity
        activity.onEnrollmentFinished()
    }

    override fun showError() {
        showGenericError();
        // The error can arrive after the view is destroyed, and the synthetic button lookup needs
        // a live view.
        if (view != null) sip_enroll_submit_button.isEnabled = true
    }

    override fun trackEnrollment(data: HashMap<String, Any?>) {
        AnalyticsTracker.getInstance().trackPageState("Consent to Enroll", "Invest", "Securities Income Program", data)
    }

    override fun showZenlaRa(accounts: List<SipAccount>) {
        // Replaced before the view check so a later submit still reads the latest accounts even if
        // binding is skipped.
        accountsAdapter = SipAccountSelectionAdapter(accounts)
        if (view == null) return
        sip_enroll_consent_accounts_list.adapter = accountsAdapter
        // The adapter passes a boolean that directly sets whether submit is enabled, so selection
        // changes override the state set on submit.
        accountsAdapter.selectionListener = {
            sip_enroll_submit_button.isEnabled = it
        }
    }
}
