/*
 * Handles the debit card task with three pieces: a no-card dialog that tracks each button, an
 * async fetch of the card intent that drives a DebitCardView, and static checks over the
 * AccountsManager standard accounts. startDebitCardActivity shows progress first. It fetches the
 * intent on the io dispatcher and reports back on main. Every outcome, including an unexpected
 * exception, hides progress before its next step.
 */
package app.format

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.debitcard.usecases.DebitCardFeature
import app.assets.showDialog
import dispatchers.DispatcherProvider
import app.intent.IntentFactory
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebitCardLinkUseCase @Inject constructor(
    private val debitCardTaskIntentUseCase: DebitCardFeature,
    private val dispatcherProvider: DispatcherProvider,
) {

    fun showNoDebitCardDialog(activity: FragmentActivity?) {
        // A null activity shows and tracks nothing; otherwise the screen state is tracked before
        // the dialog opens.
        activity?.let {
            AnalyticsTracker.getInstance().trackState("Request a Debit Card Modal",
                "Tab",
                "Tasks")
            val okText = activity.getString(com.dralevan.R.string.ok)
            val callUsText = activity.getString(com.dralevan.zelle.R.string.call_us)

            activity.showDialog(
                activity.getString(R.string.request_a_debit_card),
                activity.getString(R.string.no_debit_card_request_text),
                okText,
                callUsText, false,
                { trackTaskEvent("OK") },
                {
                    // Call Us starts the call intent only when one is built, but the tap is
                    // tracked either way.
                    IntentFactory.callUsIntent()?.let { activity.startActivity(it) }
                    trackTaskEvent("Call Us")
                }
            )
        }
    }

    private fun trackTaskEvent(text: String) {
        AnalyticsTracker.getInstance().trackActionOnPage("Request a Debit Card Modal",
            "Tab",
            "Tasks",
            text)
    }

    fun startDebitCardActivity(context: Context, listener: DebitCardView) {
        listener.showProgressDialog()
        // When the context has a lifecycle, the scope is cancelled once it is destroyed, so the
        // listener and context are not used after the screen is gone.
        val scope = CoroutineScope(dispatcherProvider.main)
        // Only a LifecycleOwner context gets the destroy observer; for other contexts the scope
        // runs until its work ends.
        val lifecycle = (context as? LifecycleOwner)?.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
        }
        lifecycle?.addObserver(observer)
        scope.launch {
            try {
                // The intent lookup runs on the io dispatcher; the branches below run back on
                // main, where the listener and startActivity are used.
                val result = withContext(dispatcherProvider.io) {
                    debitCardTaskIntentUseCase.getDebitCardIntent(context)
                }
                when (result) {
                    is DebitCardFeature.Success -> {
                        // Hide dialog before launching activity
                        listener.hideProgressDialog()
                        context.startActivity(result.intent)
                    }
                    is DebitCardFeature.Skip -> {
                        listener.hideProgressDialog()
                        listener.onRequestSuccess()
                    }
                    is DebitCardFeature.Error -> {
                        listener.hideProgressDialog()
                        listener.showGenericError()
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a destroyed screen ends the coroutine without the
                // generic error being shown.
                throw e
            } catch (e: Exception) {
                // Any other failure is handled like an Error result.
                e.printStackTrace()
                listener.hideProgressDialog()
                listener.showGenericError()
            } finally {
                // The observer is removed on every exit path, including cancellation, so the
                // lifecycle does not keep it after the work ends.
                lifecycle?.removeObserver(observer)
            }
        }
    }


    companion object {

        fun hasCheckingMoneyMarketOrMortgage(): Boolean {
            // True as soon as any standard account is a money market, checking or mortgage
            // account; an empty list gives false.
            for (acc in AccountsManager.getInstance().standardAccounts) {
                if (acc.accountType in listOf(
                        AccountType.MONEYMARKETS,
                        AccountType.CHECKING,
                        AccountType.MORTGAGE)) return true
            }
            return false
        }

        fun hasActiveEligibleAccount(): Boolean {
            for (acc in AccountsManager.getInstance().standardAccounts) {
                // Same account types, but the account also needs a balance above zero and a status
                // equal to Active ignoring case. So a zero balance fails, while the status
                // "ACTIVE" passes.
                if (acc.accountType in listOf(
                        AccountType.MONEYMARKETS,
                        AccountType.CHECKING,
                        AccountType.MORTGAGE) && acc.availableBalanceAmount > BigDecimal.ZERO && "Active".equals(acc.accountStatus, true)) return true
            }
            return false
        }

        /** Banking tasks are open when the user's role holds bank accounts. */
        fun isBankingEnabled(): Boolean = app.system.InputValidator.isBankAccount()

        /** Investing tasks are open when the user's role holds investment accounts. */
        fun isInvestingEnabled(): Boolean = app.system.InputValidator.isInvestmentAccount()

    }

    /**
     * Callbacks for startDebitCardActivity. hideProgressDialog comes before every other outcome
     * step, onRequestSuccess only for a Skip result, and showGenericError for an Error result or
     * an exception.
     */
    interface DebitCardView {
        fun showProgressDialog()
        fun hideProgressDialog()
        fun onRequestSuccess()
        fun showGenericError()
    }
}
