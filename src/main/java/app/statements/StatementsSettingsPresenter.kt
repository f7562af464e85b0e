/*
 * Shows statement delivery settings and sends changes to them. loadCustomerInfo opens a progress
 * dialog and asks ProfileLoader for the profile. onSuccess or onError close the dialog and build
 * rows from the delivery preference, treating an error as not online-only. setOnlineDelivery
 * stores the choice and calls StatementDeliveryService, which answers through onSaved or
 * showResult. Bank accounts get the delivery option rows, and investment or wealth accounts get a
 * header.
 */
package app.statements

import android.content.res.Resources
import app.auth3.AppSession
import app.base.BasePresenter
import app.invest.statements.InvestWealthItem
import app.profile.data.ProfileLoader
import app.statement.StatementCallback
import app.statement.StatementDeliveryService
import app.system.InputValidator
import app.ui.recycler.ListItem2
import app.wealth.model.RelationshipChecks.isRestrictedOrFunded
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.lib_ally_bank_user.model.Relationship
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import customer.Customer
import javax.inject.Inject
import app.bank.data.ServiceError

class StatementsSettingsPresenter(private val view: EntriesView) : BasePresenter,
    ProfileLoader.LoadCallback, StatementCallback {

    @Inject
    @JvmField
    var customerInfoRepository: ProfileLoader? = null

    @Inject
    lateinit var isWealthManagementEnabled: IsWealthManagementEnabled

    /**
     * Set by detach. Callbacks that arrive afterwards still hide the progress dialog but leave
     * data and rows alone.
     */
    private var detached = false

    /**
     * Nullable: when it is absent, the header strings fall back to empty text.
     */
    @Inject
    @JvmField
    var resources: Resources? = null

    private var customerInfo: Customer? = null

    private val deliveryPreferenceUpdater = StatementDeliveryService()

    /**
     * Holds the last value passed to setOnlineDelivery. showResult reads it to redraw the rows
     * after a failed save.
     */
    private var online = false

    init {
        AllyBankApplication.getComponent()!!.inject(this)
    }

    private fun updateCustomerInfo(customerInfo: Customer?) {
        // The match ignores case, so "ONLINE" counts as online-only while "Online and Paper" does
        // not. A null customer or a null preference gives false.
        showSettingsItems(customerInfo?.statementDeliveryPreference.equals("Online", true))
    }

    private fun showSettingsItems(onlineOnly: Boolean) {
        arrayListOf<ListItem2>().also { settingsItems ->

            if (InputValidator.isBankAccount()) {
                settingsItems.add(InvestWealthItem.NoneItem)
                settingsItems.add(InvestWealthItem.StatementOptionsItem(onlineOnly))
            }

            if (InputValidator.isInvestmentAccount()) {
                // apply keeps this as the possibly-null invest header. The wealth header replaces
                // it only when both checks pass, and a null header becomes an empty title.
                resources?.getString(R.string.statements_settings_invest_header).apply {
                    var header = this
                    if (isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                        header = resources?.getString(R.string.statements_settings_invest_wealth_header)
                    }
                    settingsItems.add(InvestWealthItem.InvestWealthHeaderItem(header ?: ""))
                }
            } else if (InputValidator.isWealthAccount() && isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                settingsItems.add(
                    InvestWealthItem.InvestWealthHeaderItem(
                        resources?.getString(
                            R.string.statements_settings_wealth_header
                        ) ?: ""
                    )
                )
            }

            view.showEntries(settingsItems)
        }
    }

    private val currentRelationship: Relationship?
        get() = AppSession.getInstance().authManager.sessionResponse.relationship

    override fun onSuccess(customerInfo: Customer) {
        view.hideProgressDialog()
        if (!detached) {
            this.customerInfo = customerInfo

            updateCustomerInfo(customerInfo)
        }
    }

    override fun onError(apiError: ServiceError) {
        view.hideProgressDialog()
        if (!detached) {
            showSettingsItems(false)
        }
    }

    fun loadCustomerInfo() {
        view.showProgressDialog()
        customerInfoRepository?.fetchProfile(this)
    }

    override fun onSaved(deliveryPreference: String) {
        view.hideProgressDialog()
        if (!detached) {
            // Only the cached profile's preference changes; no rows are rebuilt on success.
            this.customerInfo?.statementDeliveryPreference = deliveryPreference
        }
    }

    override fun showResult(apiError: ServiceError) {
        view.hideProgressDialog()
        if (!detached) {
            view.showDetail(apiError)
            // Redraws with the opposite of the request: asking for online (true) and failing shows
            // rows with onlineOnly false.
            showSettingsItems(!online)
        }
    }

    fun setOnlineDelivery(online: Boolean) {
        this.online = online

        // This online value is the same text that updateCustomerInfo matches when it reads the
        // profile back.
        val onlineDeliveryPreference = "Online"
        val deliveryUpdateValue = if (online) {
            onlineDeliveryPreference
        } else {
            "Online and Paper"
        }

        view.showProgressDialog()
        deliveryPreferenceUpdater.updatePreference(this, deliveryUpdateValue)
    }

    override fun detach() {
        detached = true
    }

}
