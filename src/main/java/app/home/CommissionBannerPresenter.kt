/*
 * Shows or hides a portfolio commission banner based on the selected account in InvestState. The
 * banner appears only for an account that has balance info, trading enabled and an active status,
 * and its text gives the balance amount and the days remaining.
 */
package app.home

import android.content.Context
import java.util.Date
import app.extensions.fromHtml2
import app.format.DateUtils2
import app.invest.InvestState
import currency.CurrencyUtil
import com.dralevan.MobileBanking.R

class CommissionBannerPresenter(mContext: Context, mView: PortfolioMessageView) :
    BasePortfolioPresenter() {

    private val context = mContext

    private val view = mView

    fun showCommissionBanner() {
        val selectedAccount = InvestState.getInstance().getOptionsData().selectedAccount
        val balanceInfo = selectedAccount?.balance

        if (selectedAccount != null &&
            balanceInfo != null &&
            selectedAccount.isTradingEnabled &&
            balanceInfo.isStatusActive
        ) {
            val statusEndDate = balanceInfo.statusEndDate
            val endDate = DateUtils2.parseDate(
                statusEndDate,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )

            /* add +1 to the number of days because it's inclusive of the active day
             * (i.e. days left of 1 means it's the last day) */
            val daysLeft = DateUtils2.daysBetween(
                Date(),
                endDate
            ) + 1

            // daysLeft both picks the plural form and fills the second placeholder, the amount is
            // formatted to two decimals, and the result is parsed as HTML before it reaches the
            // view.
            val text = context.resources.getQuantityString(
                R.plurals.commission_banner_text_trade,
                daysLeft,
                CurrencyUtil.formatUSMoneyForTwoDecimal(balanceInfo.amount, false),
                daysLeft
            )

            view.setCommissionText(text.fromHtml2())
            view.setBannerVisible(true)
        } else {
            view.setBannerVisible(false)
        }
    }

}
