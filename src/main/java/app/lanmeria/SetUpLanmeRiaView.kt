/*
 * These are the callbacks through which a presenter fills and controls the recurring-transfer
 * set-up screen. They set the amount, frequency, source account and date fields and their enabled
 * states, open the frequency, account and date pickers, and set the submit button's text and
 * state. Nullable String parameters let the caller pass no value for the amount error, the date,
 * the subtitle and the secondary texts.
 */
package app.lanmeria

import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import ui.errors.CoroutineScreen

/**
 * The recurring-transfer set-up screen as its presenter (SetUpLanmeRiaPresenter) drives it;
 * SetUpLanmeRiaFragment implements it, the progress and error members come with CoroutineScreen.
 */
interface SetUpLanmeRiaView : CoroutineScreen {
    fun showAmount(value: String)
    fun setAmountError(value: String?)
    fun showFrequency(frequencyResId: Int)
    fun showFromAccount(value: String)
    fun setFromAccountSubtitle(value: String?)
    fun showDate(date: String?)
    fun setFromAccountSecondaryText(secondaryText: String?)
    fun setFrequencyEnabled(value: Boolean)
    fun setDateEnabled(value: Boolean)
    fun openFrequencySelector(value: Boolean)
    fun setDateSecondaryText(date: String?)
    fun openDatePicker(
        recurringHolidays: List<Holiday>?,
        minDate: Long,
        maxDate: Long,
        selectedDateInMillis: Long,
        convertToGmt: Boolean,
        pageTitle: String
    )
    fun openAccountSelector(boosterTypeId: BoosterTypeId)
    fun setSubmitEnabled(value: Boolean)
    fun setSubmitText(buttonName: String)
    fun finishWithConfirmation(confirmation: String)
    fun confirmSubmit()
}
