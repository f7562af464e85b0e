/*
 * Builds the rows of the tax-forms screen and hands them to the view through refresh. The
 * investment or wealth header comes first. For bank accounts, a bank header follows, then one row
 * per tax document or a single no-tax-statements row. Each builder returns an empty list when its
 * section does not apply, judged by InputValidator's account type, the session relationship and
 * the injected wealth flag.
 */
package app.statements

import android.content.res.Resources
import app.auth3.AppSession
import app.invest.statements.TaxFormsItem
import app.system.InputValidator
import app.wealth.model.RelationshipChecks.isRestrictedOrFunded
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.lib_ally_bank_user.model.Relationship
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import javax.inject.Inject
import app.bank.data.TaxDocument

class StatementsTaxFormsPresenter(private val view: SummaryView, private var resources: Resources) {
    @Inject
    lateinit var isWealthManagementEnabled: IsWealthManagementEnabled

    /**
     * Read from the session on each access. It may be null, and isRestrictedOrFunded receives it
     * as is.
     */
    private val currentRelationship: Relationship?
        get() = AppSession.getInstance().authManager.sessionResponse.relationship

    init {
        AllyBankApplication.getComponent()?.inject(this)
    }

    fun buildTaxFormItems(taxDocuments: List<TaxDocument>?): ArrayList<TaxFormsItem> {
        return arrayListOf<TaxFormsItem>().apply {
            // Non-bank accounts get no rows from here, even when tax documents are passed in.
            if (InputValidator.isBankAccount()) {
                TaxFormsItem(
                    title = resources.getString(R.string.statements_taxforms_bank_header),
                    message = resources.getString(R.string.statements_tax_forms_bank_message),
                    viewType = TaxFormsItem.TaxFormsViewType.HEADER_ITEM,
                ).let { add(it) }
                // Null and empty lists are treated alike and produce one placeholder row instead
                // of document rows.
                if (taxDocuments.isNullOrEmpty()) {
                    TaxFormsItem(viewType = TaxFormsItem.TaxFormsViewType.NO_TAX_STATEMENTS).let {
                        add(it)
                    }
                } else {
                    taxDocuments.forEach { statement ->
                        TaxFormsItem(
                            statement = statement,
                            viewType = TaxFormsItem.TaxFormsViewType.TAX_ITEM
                        ).let { add(it) }
                    }
                }
            }
        }
    }

    fun buildInvestItems(): ArrayList<TaxFormsItem> {
        return arrayListOf<TaxFormsItem>().apply {
            if (InputValidator.isInvestmentAccount()) {
                var header = resources.getString(R.string.statements_settings_invest_header)
                // Example: an investment account whose relationship is restricted or funded, with
                // the flag on, gets the wealth header. Otherwise it gets the plain invest header.
                if (isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                    header = resources.getString(R.string.statements_settings_invest_wealth_header)
                }
                TaxFormsItem(
                    title = header,
                    message = resources.getString(R.string.statements_tax_forms_invest_wealth_message),
                    viewType = TaxFormsItem.TaxFormsViewType.HEADER_ITEM
                ).let { add(it) }
            } else if (InputValidator.isWealthAccount() && isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                // Reached only for non-investment accounts. A wealth account needs both checks to
                // pass, or the list stays empty.
                TaxFormsItem(
                    title = resources.getString(R.string.statements_settings_wealth_header),
                    message = resources.getString(R.string.statements_tax_forms_invest_wealth_message),
                    viewType = TaxFormsItem.TaxFormsViewType.HEADER_ITEM
                ).let { add(it) }
            }
        }
    }

    fun refresh(taxDocuments: List<TaxDocument>?) {
        val items = arrayListOf<TaxFormsItem>()
        items.addAll(buildInvestItems())
        items.addAll(buildTaxFormItems(taxDocuments))
        view.showSummaries(items)
    }

    companion object {

    }
}
