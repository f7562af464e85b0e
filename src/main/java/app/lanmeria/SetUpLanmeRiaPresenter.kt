/*
 * Drives the recurring-transfer setup screen: it reacts to view events, writes choices into
 * SetUpLanmeRiaModel and pushes formatted results back to the view. Selecting an account enables
 * the frequency and date controls. For internal accounts today becomes the delivery date at once;
 * for external accounts the earliest date comes from a transfer-history call, and each picked date
 * is confirmed by a second call. Every date change goes through applyDeliveryDate, which re-runs
 * the amount check and the submit-button state. Network calls use the shared scheduler
 * transformer, show a progress dialog until they end and are held in one CompositeDisposable
 * released by dispose.
 */
package app.lanmeria

import android.content.res.Resources
import android.text.format.DateUtils
import account5.Account2
import account5.frequencyLabelRes
import app.account.support.Logger
import app.errors.ErrorMapper
import app.extensions.addTo
import app.format.DateUtils2
import app.navigation.BoosterHelper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.transfer.model.TransferFrequency
import app.transfer.model.TransferSpeed
import app.transfer.model.TransferWithdrawalDate
import app.util3.CurrencyFormatter
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.HashMap

internal class SetUpLanmeRiaPresenter(
    private val view: SetUpLanmeRiaView,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val errorFactory: ErrorMapper,
    private val resources: Resources,
    private val model: SetUpLanmeRiaModel
) : BoosterPresenter {

    /**
     * Collects every subscription; once disposed, RxJava disposes any subscription added later
     * right away, so a fetch or submit started after dispose delivers nothing.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Ignored until an account is chosen. For an external account the picked date is only a
     * request, and the server's answer supplies the delivery date that is actually stored.
     */
    override fun onDeliveryDateSelected(date: Date) {
        if (model.selectedAccount == null) {
            return
        }
        if (model.selectedAccount!!.isExternalAccount) {
            fetchWithdrawalDate(model.selectedAccount!!, date)
        } else {
            applyDeliveryDate(date)
            updateWithdrawalDateDisplay(null)
        }
    }

    /**
     * Passes both account ids and the picked date; onTerminateDetach drops the references between
     * the stream and the callbacks once the call ends.
     */
    private fun fetchWithdrawalDate(fromAccount: Account2, deliveryDate: Date) {
        interactor.linkExternalAccount(fromAccount.id, model.toAccountId, deliveryDate)
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .doOnSubscribe { view.showProgressDialog() }
            .subscribeBy(
                onError = ::onGetTransferWithdrawalDateFailed,
                onSuccess = ::onGetTransferWithdrawalDateSuccess
            )
            .addTo(disposables)
    }

    /**
     * Stores the server's delivery date, which may differ from the picked one, then shows the
     * withdrawal date under it.
     */
    private fun onGetTransferWithdrawalDateSuccess(withdrawalDate: TransferWithdrawalDate) {
        applyDeliveryDate(withdrawalDate.deliveryDate)
        updateWithdrawalDateDisplay(withdrawalDate.withdrawalDate)
        view.hideProgressDialog()
    }

    /**
     * The delivery date is left unchanged, so the submit state stays as it was.
     */
    private fun onGetTransferWithdrawalDateFailed(throwable: Throwable) {
        Logger.error(this, "onGetTransferWithdrawalDateFailed", throwable)
        view.hideProgressDialog()
        view.showGenericError()
    }

    /**
     * The date is written to the model first because validateAmount and updateSubmitEnabled read
     * it from there; passing null clears the date and disables submit.
     */
    private fun applyDeliveryDate(newDeliveryDate: Date?) {
        model.deliveryDate = newDeliveryDate
        view.showDate(formatDeliveryDate(model.deliveryDate))
        validateAmount()
        updateSubmitEnabled()
    }

    /**
     * Only external accounts store the given date, shown in a short month-and-day form such as Mar
     * 5. For internal accounts the argument is ignored and the text comes from
     * model.withdrawalDate, which the model clears whenever the account changes.
     */
    private fun updateWithdrawalDateDisplay(newWithdrawalDate: Date?) {
        if (model.selectedAccount?.isExternalAccount == true) {
            model.withdrawalDate = newWithdrawalDate
            view.setDateSecondaryText(
                DateUtils2.formatDate(
                    model.withdrawalDate,
                    "MMM d"
                )
            )
        } else {
            view.setDateSecondaryText(model.withdrawalDate?.toString())
        }
    }

    /**
     * Passing null to the view removes any earlier amount error.
     */
    private fun validateAmount() {
        if (model.isAmountExceedingBalance()) {
            view.setAmountError(resources.getString(R.string.amount_exceeds_balance))
        } else {
            view.setAmountError(null)
        }
    }

    /**
     * Convenience function used to create the delivery date string, marking today's date
     */
    private fun formatDeliveryDate(deliveryDate: Date?): String {
        var dateString = DateUtils2.formatDate(
            deliveryDate,
            "MMMM dd, yyyy"
        )
        // A delivery date on the current day gets the today label appended after the full month,
        // day and year; a null date gets no label.
        val isToday = deliveryDate != null && DateUtils.isToday(deliveryDate.time)
        if (isToday) {
            dateString += " ${resources.getString(R.string.calendar_today_label)}"
        }
        return dateString
    }

    private fun updateSubmitEnabled() = view.setSubmitEnabled(model.isReadyToSubmit())

    /**
     * Only a switch between internal and external matters, because the supported frequencies
     * depend on that flag; the first selection, where previous is null, is skipped. If the current
     * frequency is not offered for the new type, the original frequency is restored through
     * onFrequencySelected so the view and submit state follow.
     */
    private fun updateFrequencyForAccountChange(previous: Account2?, current: Account2) {
        if (previous == null || previous.isExternalAccount == current.isExternalAccount) {
            return
        }
        val frequencies = interactor.getFrequencies(current.isExternalAccount)
        val isSupportedFrequency = frequencies.contains(model.frequencyId)
        if (!isSupportedFrequency) {
            onFrequencySelected(model.originalFrequencyId)
        }
    }

    /**
     * Re-selecting the same account is ignored, so its dates and frequency are kept.
     */
    override fun onAccountSelected(account: Account2) {
        if (model.selectedAccount == account) {
            return
        }
        // Must run before the assignment below, because it needs the previous account.
        updateFrequencyForAccountChange(model.selectedAccount, account)

        // The model setter clears both dates here, so the updateSubmitEnabled call below disables
        // submit until a date is applied.
        model.selectedAccount = account
        view.showFromAccount(account.displayName)
        if (account.isExternalAccount) {
            // External rows show the bank name only when a nickname exists; internal rows show the
            // available balance only when a formatted balance exists.
            if (account.nickname.isBlank()) {
                view.setFromAccountSubtitle(null)
            } else {
                view.setFromAccountSubtitle(account.bankName)
            }
        } else {
            if (account.formattedBalance.isBlank()) {
                view.setFromAccountSecondaryText(null)
            } else {
                view.setFromAccountSecondaryText(
                    BoosterHelper.formatAvailableBalance(
                        resources,
                        account.accountType,
                        account.formattedBalance
                    )
                )
            }
        }
        view.setFrequencyEnabled(true)
        view.setDateEnabled(true)
        updateSubmitEnabled()

        // External accounts start with no date and wait for fetchTransferSpeeds to supply one;
        // internal accounts default to today.
        if (account.isExternalAccount) {
            applyDeliveryDate(null)
            updateWithdrawalDateDisplay(null)
            fetchTransferSpeeds(account)
            view.setSubmitText(resources.getString(R.string.continue_))
        } else {
            // Internal account is selected
            applyDeliveryDate(Date())
            updateWithdrawalDateDisplay(null)
            view.setSubmitText(resources.getString(R.string.submit))
        }
    }

    /**
     * External transfers first ask the user to confirm through the view and record that modal as a
     * page state; internal transfers are created at once.
     */
    override fun onSubmitClicked() {
        if (model.selectedAccount?.isExternalAccount == true) {
            view.confirmSubmit()

            AnalyticsTracker.getInstance().trackPageState(
                "Set up Transfer",
                "Savings Toolkit",
                "Recurring Transfers",
                HashMap<String, Any>().apply {
                    put(
                        "analytics.SystemError",
                        "External Transfer Confirmation Modal"
                    )
                }
            )
        } else {
            submit()
        }
    }

    /**
     * The allowed range runs from today through today plus 364 days; the preselected day is the
     * current delivery date, or today if none is set.
     */
    override fun showDatePicker() {
        val minimumDate = Calendar.getInstance()

        val maximumDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 364)
        }
        val selectedDate = Calendar.getInstance().apply {
            val deliveryDate = model.deliveryDate
            if (deliveryDate != null) {
                time = deliveryDate
            }
        }

        // Without an account no picker opens, even though the calendars above are already built.
        val selectedAccount = model.selectedAccount ?: return
        if (selectedAccount.isExternalAccount) {
            // The start date set by the transfer-speed response raises the minimum; external
            // pickers also get the holiday list and GMT conversion.
            if (model.startDate != null) {
                minimumDate.time = model.startDate!!
            }
            view.openDatePicker(
                model.holidays,
                minimumDate.timeInMillis,
                maximumDate.timeInMillis,
                selectedDate.timeInMillis,
                true,
                resources.getString(R.string.deliver_on)
            )
        } else {
            view.openDatePicker(
                recurringHolidays = null,
                minDate = minimumDate.timeInMillis,
                maxDate = maximumDate.timeInMillis,
                selectedDateInMillis = selectedDate.timeInMillis,
                convertToGmt = false,
                pageTitle = resources.getString(R.string.deliver_on)
            )
        }
    }

    /**
     * The history call returns transfer speeds; the progress dialog opens on subscribe and is
     * hidden in both handlers.
     */
    fun fetchTransferSpeeds(fromAccount: Account2) {
        interactor.getTransferHistory(fromAccount.id, model.toAccountId)
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .doOnSubscribe { view.showProgressDialog() }
            .subscribe(
                { onGetTransferSpeedsSuccess(it) },
                { onGetTransferSpeedsFailed(it) }
            )
            .addTo(disposables)
    }

    private fun onGetTransferSpeedsSuccess(transferSpeeds: List<TransferSpeed>) {
        // Only the first recurrence entry is used. Its delivery date becomes both the picker
        // minimum and the delivery date; with no match, or no date on it, delivery stays null and
        // submit stays disabled.
        val speedDetail: TransferSpeed? = transferSpeeds.firstOrNull { transferSpeed ->
            transferSpeed.transferfrequency == TransferFrequency.RECURRENCE.value
        }
        speedDetail?.let {
            it.deliveryDate?.let { date ->
                model.startDate = date
                applyDeliveryDate(date)
            }
            updateWithdrawalDateDisplay(it.withdrawalDate)
        }
        view.hideProgressDialog()
    }

    private fun onGetTransferSpeedsFailed(throwable: Throwable) {
        Logger.error(
            this@SetUpLanmeRiaPresenter,
            "onGetTransferSpeedsFailed",
            throwable
        )
        view.hideProgressDialog()
        view.showGenericError()
    }

    /**
     * Sets the initial state: frequency, date and submit are disabled until onAccountSelected
     * enables them.
     */
    override fun populateView() {
        view.showAmount(CurrencyFormatter.formatBigDecimal(model.amount))
        view.showFrequency(model.frequencyId.frequencyLabelRes)
        view.setFrequencyEnabled(false)
        view.setDateEnabled(false)
        view.setSubmitEnabled(false)
    }

    override fun onLearnMoreClicked() {
        view.openAccountSelector(BoosterTypeId.RECURRING_TRANSFERS)
    }

    /**
     * A null choice is ignored and keeps the current frequency.
     */
    override fun onFrequencySelected(frequencyId: FrequencyId?) {
        frequencyId?.let {
            model.frequencyId = frequencyId
            view.showFrequency(frequencyId.frequencyLabelRes)
            updateSubmitEnabled()
        }
    }

    override fun dispose() {
        disposables.dispose()
    }

    /**
     * The selector is told whether the account is external, since the offered frequencies differ;
     * nothing opens without an account.
     */
    override fun refreshTransferType() {
        val selectedAccount = model.selectedAccount
        if (selectedAccount != null) {
            view.openFrequencySelector(selectedAccount.isExternalAccount)
        }
    }

    /**
     * The request is built from the model at this moment; the progress dialog opened here is
     * hidden by either result handler.
     */
    override fun submit() {
        view.showProgressDialog()
        val request = model.buildCreateBoosterRequest()
        interactor.createBooster(model.boosterTypeId, request)
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribeBy(
                onError = ::onCreateBoosterFailed,
                onSuccess = { onCreateBoosterSuccess() }
            )
            .addTo(disposables)
    }

    /**
     * Tracks the generic error analytics before mapping the throwable into the error model shown
     * to the user.
     */
    private fun onCreateBoosterFailed(throwable: Throwable) {
        Logger.error(this, "onCreateBoosterFailed", throwable)

        AnalyticsTracker.getInstance().trackPageState(
            "Set up Transfer",
            "Savings Toolkit",
            "Recurring Transfers",
            model.buildErrorAnalytics(resources)
        )

        val errorModel = errorFactory.toErrorModel(throwable)
        view.hideProgressDialog()
        view.showError(errorModel, null, null)
    }

    /**
     * Tracks the full transfer analytics built from the model, then closes the flow with the
     * confirmation text.
     */
    private fun onCreateBoosterSuccess() {
        AnalyticsTracker.getInstance().trackActionWithExtras(
            "Set up Transfer",
            "Savings Toolkit",
            "Recurring Transfers",
            "Submit",
            model.buildAnalytics(resources)
        )

        view.hideProgressDialog()
        view.finishWithConfirmation(resources.getString(R.string.recurring_transfers_confirmation_add))
    }
}
