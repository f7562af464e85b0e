/*
 * Builds the rows of the statements-by-year screen and hands them to the view through refresh.
 * refresh appends, in order, the investment or wealth header, the bank header with the year
 * selector, the IRA group, the non-IRA group and any empty-state row. Each builder returns an
 * empty list when its section does not apply. Which sections appear depends on InputValidator's
 * account type, the session relationship and the injected wealth flag.
 */
package app.statements

import android.content.res.Resources
import app.auth3.AppSession
import app.invest.statements.StatementListItem
import app.invest.statements.StatementListItem.StatementHeader as StatementHeaderItem
import app.invest.statements.StatementListItem.StatementYearsItem as YearsItem
import app.system.InputValidator
import app.wealth.model.RelationshipChecks.isRestrictedOrFunded
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib_ally_bank_user.model.Relationship
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import java.util.Calendar
import javax.inject.Inject
import app.bank.data.TaxDocument

class StatementsByYearPresenter(private val view: ItemsView, private val resources: Resources) {
    /**
     * The init block's injection sets this, and buildInvestItems reads it, so the lateinit must be
     * filled before any build or refresh call.
     */
    @Inject
    lateinit var isWealthManagementEnabled: IsWealthManagementEnabled


    init {
        AllyBankApplication.getComponent()?.inject(this)
    }

    /**
     * Read from the session on every access, so each build sees the current relationship, which
     * may be null.
     */
    private val currentRelationship: Relationship?
        get() = AppSession.getInstance().authManager.sessionResponse.relationship

    fun buildBankHeaderItems(): ArrayList<StatementListItem> {
        return arrayListOf<StatementListItem>().apply {
            if (InputValidator.isBankAccount()) {
                StatementListItem.LobHeaderItem(
                    header = resources.getString(R.string.statements_taxforms_bank_header),
                    message = resources.getString(R.string.statements_bank_message)
                ).let { add(it) }
                YearsItem(getYears()).let { add(it) }
            }
        }
    }

    fun buildNoStatementsItems(
        iraDocuments: List<TaxDocument>?,
        nonIraDocuments: List<TaxDocument>?
    ): ArrayList<StatementListItem> {
        return arrayListOf<StatementListItem>().apply {
            if (InputValidator.isBankAccount()) {
                val accountsManager = AccountsManager.getInstance()
                // A non-null manager with loading complete yields the placeholder row. A null
                // manager makes this test false and falls through to the empty check.
                if (accountsManager?.isLoadingComplete() == true) {
                    add(StatementListItem.PlaceholderItem)
                } else if (iraDocuments?.isEmpty() == true && nonIraDocuments?.isEmpty() == true) {
                    add(StatementListItem.NoStatementItem(resources.getString(R.string.no_statements)))
                }
            }
        }
    }

    fun showYearFilter() {
        // sorted() compares strings, and four-digit years sort the same as numbers, so this shows
        // oldest first. getYears() itself returns newest first. The view takes one default year:
        // the last of that order, the newest, which is also the year the spinner first selects.
        view.showMessage(getYears().sorted().last())
    }

    fun buildIraItems(iraDocuments: List<TaxDocument>?): ArrayList<StatementListItem> {
        return arrayListOf<StatementListItem>().apply {
            // isNullOrEmpty smart-casts the list to non-null, so the forEach below needs no null
            // check. Rows keep the order of the given list.
            if (!iraDocuments.isNullOrEmpty()) {
                StatementHeaderItem(
                    headerText = resources.getString(R.string.ira),
                    contentDescription = resources.getString(R.string.iras)
                ).let { add(it) }
                iraDocuments.forEach {
                    StatementListItem.StatementItem(it).let { statementItem -> add(statementItem) }
                }
            }
        }
    }

    fun buildInvestItems(): ArrayList<StatementListItem> {
        return arrayListOf<StatementListItem>().apply {
            if (InputValidator.isInvestmentAccount()) {
                var header = resources.getString(R.string.statements_settings_invest_header)
                // Because && short-circuits, the wealth flag is invoked only when the relationship
                // is restricted or funded.
                if (isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                    header = resources.getString(R.string.statements_settings_invest_wealth_header)
                }
                StatementListItem.LobHeaderItem(
                    header,
                    resources.getString(R.string.statements_invest_wealth_message)
                ).let { add(it) }
            } else if (InputValidator.isWealthAccount() && isRestrictedOrFunded(currentRelationship) && isWealthManagementEnabled.invoke()) {
                // Reached only for non-investment accounts. A wealth account gets this header only
                // when both checks pass; otherwise the list stays empty.
                StatementListItem.LobHeaderItem(
                    resources.getString(R.string.statements_settings_wealth_header),
                    resources.getString(R.string.statements_invest_wealth_message)
                ).let { add(it) }
            }
        }
    }

    fun buildNonIraItems(nonIraDocuments: List<TaxDocument>?): ArrayList<StatementListItem> {
        return arrayListOf<StatementListItem>().apply {
            // Same shape as buildIraItems: a header and then one row per document, or nothing for
            // null or empty input.
            if (!nonIraDocuments.isNullOrEmpty()) {
                StatementHeaderItem(
                    headerText = resources.getString(R.string.non_ira),
                    contentDescription = resources.getString(R.string.other_account_statements)
                ).let { add(it) }
                nonIraDocuments.forEach {
                    StatementListItem.StatementItem(it).let { statementItem -> add(statementItem) }
                }
            }
        }
    }

    // The current year followed by the six years before it
    fun getYears(): List<String> {
        var years = arrayListOf<String>()
        var index = 0
        do {
            // A new Calendar on each pass means each subtraction starts from now instead of
            // stacking. With index 0 to 6 and year Y now, this yields Y, Y-1, and so on through
            // Y-6.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -index)
            calendar.get(Calendar.YEAR).apply { years.add(this.toString()) }
            index++
        } while (index < 7)
        return years
    }

    companion object {

    }

    /**
     * Sections are appended in display order. This method takes nonIra first, while
     * buildNoStatementsItems takes ira first, and the calls below pass each list in its own order.
     */
    fun refresh(nonIraDocuments: List<TaxDocument>?, iraDocuments: List<TaxDocument>?) {
        val items = arrayListOf<StatementListItem>()
        items.addAll(buildInvestItems())
        items.addAll(buildBankHeaderItems())
        items.addAll(buildIraItems(iraDocuments))
        items.addAll(buildNonIraItems(nonIraDocuments))
        items.addAll(buildNoStatementsItems(iraDocuments, nonIraDocuments))
        view.showItems(items)
    }
}
