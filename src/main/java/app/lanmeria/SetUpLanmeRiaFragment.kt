/*
 * Runs the screen for setting up a recurring transfer. It shows the amount, frequency, source
 * account and delivery date, and hands each row tap to a presenter that decides what happens next.
 * newInstance stores the amount, frequency and buckets in the arguments bundle through a delegate.
 * setupComponentForFragment reads them back to build the presenter factory. Pickers are opened
 * through the navigator, and their results come back through onActivityResult, where the request
 * code picks the presenter callback.
 */
package app.lanmeria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import args.MissingArgumentException
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_set_up_transfer.*
import app.assets.clearFocus
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import account5.Account
import account5.BoosterBucket
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SetUpLanmeRiaFragment : BaseVelreRioFragment(), SetUpLanmeRiaView {

    // region injected dependencies
    @Inject
    internal lateinit var navigator: SavingsNavigator

    /**
     * Lateinit, so it must be set before onViewCreated first uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: BoosterPresenter
    // endregion

    // region properties
    private var argsWrapper: ArgsWrapper by ArgsDelegate(null, this)
    // endregion

    // region overridden methods
    override val title
        get() = getString(R.string.recurring_transfers_transfer_funds)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Declares that this screen adds no options menu items.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.stk_fragment_recurring_transfers_set_up_transfer, container, false)

    override fun onDestroyView() {
        // Disposed on every view teardown, before the base class runs; a recreated view calls
        // populateView on the same presenter again.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after inflation, because the synthetic references used by bindEvents and the
        // show methods look up views in the inflated layout.
        clearFocus()
        initView()
        bindEvents()
        presenter.populateView()

        AnalyticsTracker.getInstance().trackState("Set up Transfer", "Savings Toolkit", "Recurring Transfers")
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Throws MissingArgumentException if the fragment was not built through newInstance,
        // because the delegate then finds no stored value.
        val args = argsWrapper
        component.boosterAmountContract(BoosterAmountContract.BoosterAmountPresenterFactory(this, args.amount, args.frequencyId, args.buckets))
                .attach(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker returns here, so nothing is forwarded to the presenter.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 100 && data != null) {
            // Null extras fail requireNotNull with IllegalArgumentException. Extras without the
            // account key throw MissingArgumentException. The cast fails if the stored value is
            // not an Account.
            val extras = requireNotNull(data.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.ACCOUNT")) throw MissingArgumentException("ally.extra.ACCOUNT")
            val account = extras.get("ally.extra.ACCOUNT") as Account
            presenter.onAccountSelected(account)

        } else if (requestCode == 113 && data != null) {
            // A missing frequency extra yields 0, which is passed unchanged to
            // FrequencyId.byValue.
            val freq = data.getIntExtra("ally.extra.FREQUENCY", 0)
            presenter.onFrequencySelected(FrequencyId.byValue(freq))

        } else if (requestCode == 112 && data != null) {
            // A missing date extra yields 0, which becomes Date(0), the epoch instant, and is
            // still forwarded.
            val dateValue = data.getLongExtra("ally.extra.DATE", 0)
            val date = Date(dateValue)
            presenter.onDeliveryDateSelected(date)
        }
    }
    // endregion

    // region view methods
    override fun showAmount(value: String) {
        amount.hintText = getString(R.string.amount)
        amount.primaryText = value
    }

    override fun setAmountError(value: String?) {
        amount.errorText = value
    }

    override fun showFrequency(frequencyResId: Int) {
        frequency.hintText = getString(R.string.frequency)
        frequency.primaryText = getString(frequencyResId)
    }

    override fun showFromAccount(value: String) {
        from_account.hintText = getString(R.string.select_an_account)
        from_account.primaryText = value
    }

    override fun setFromAccountSubtitle(value: String?) {
        from_account.secondaryText = value
    }

    override fun showDate(date: String?) {
        // With no date, the label is cleared and the deliver-on text shows as a hint inside the
        // field. With a date, that text moves up to the label and the date fills the field.
        if (date.isNullOrBlank()) {
            this.date.hintText = null
            this.date.primaryHint = getString(R.string.deliver_on)
        } else {
            this.date.hintText = getString(R.string.deliver_on)
            this.date.primaryText = date
        }
    }

    override fun setFromAccountSecondaryText(secondaryText: String?) {
        from_account.secondaryText = secondaryText
    }

    override fun setFrequencyEnabled(value: Boolean) {
        frequency.isEnabled = value
    }

    override fun setDateEnabled(value: Boolean) {
        date.isEnabled = value
    }

    override fun openFrequencySelector(value: Boolean) {
        // The presenter's flag is passed through unchanged to goToRoundUpSettings.
        navigator.goToRoundUpSettings(this, savingsAccountArg, value)
        AnalyticsTracker.getInstance().trackState("Select Frequency", "Savings Toolkit", "Recurring Transfers")
    }

    override fun setDateSecondaryText(date: String?) {
        // Blank input clears the secondary line. Otherwise the date fills the format argument of
        // the withdrawal_delayed string.
        if (date.isNullOrBlank()) {
            this.date.secondaryText = null
        } else {
            this.date.secondaryText = getString(R.string.withdrawal_delayed, date)
        }
    }

    override fun openDatePicker(
        recurringHolidays: List<Holiday>?,
        minDate: Long,
        maxDate: Long,
        selectedDateInMillis: Long,
        convertToGmt: Boolean,
        pageTitle: String
    ) {
        // Bounds, holidays, the preselected time and the GMT flag all come from the presenter. A
        // result with request code 112 and a DATE extra later reaches onDeliveryDateSelected.
        navigator.goToRoundUpHolidays(
            this, savingsAccountArg, recurringHolidays, minDate, maxDate, selectedDateInMillis, convertToGmt
        )
        AnalyticsTracker.getInstance().trackState("Select Date", "Savings Toolkit", "Recurring Transfers")
    }

    override fun openAccountSelector(boosterTypeId: BoosterTypeId) {
        // Passes the recurring_transfers_from string along with the booster type. A result with
        // request code 100 carrying an ACCOUNT extra reaches onAccountSelected.
        navigator.goToSelectAccount(
            this, savingsAccountArg, boosterTypeId,
            resources.getString(R.string.recurring_transfers_from)
        )
        AnalyticsTracker.getInstance().trackState("Account to Analyze", "Savings Toolkit", "Recurring Transfers")
    }

    override fun setSubmitEnabled(value: Boolean) {
        submit.isEnabled = value
    }

    override fun setSubmitText(buttonName: String) {
        submit.text = buttonName
    }

    override fun finishWithConfirmation(confirmation: String) {
        // The confirmation text rides in an otherwise empty intent, which the navigator starts
        // from the host activity.
        val intent = Intent()
        intent.putExtra("ally.extra.CONFIRMATION", confirmation)
        navigator.startActivityForIntent(activity, intent)
    }

    override fun confirmSubmit() {
        // The dialog has an empty title. Confirming calls presenter.submit; cancelling only
        // records an analytics action and submits nothing.
        showDialog(
            "",
            getString(R.string.recurring_transfers_submit_confirmation),
            getString(R.string.submit),
            getString(R.string.cancel),
            false,
            { presenter.submit() },
            {
                AnalyticsTracker.getInstance()
                        .trackActionOnPage("Set up Transfer", "Savings Toolkit", "Recurring Transfers", "Cancel")
            }, null, null)
    }

    // endregion

    // region private methods
    private fun initView() {
        // NOP
    }

    private fun bindEvents() {
        // Each row tap is delegated to the presenter without local checks. The from-account row
        // calls onLearnMoreClicked, and the frequency row calls refreshTransferType.
        from_account.setOnClickListener { presenter.onLearnMoreClicked() }
        frequency.setOnClickListener { presenter.refreshTransferType() }
        date.setOnClickListener { presenter.showDatePicker() }
        submit.setOnClickListener { presenter.onSubmitClicked() }
    }
    // endregion

    // region inner classes
    @Parcelize
    private data class ArgsWrapper(val amount: BigDecimal, val frequencyId: FrequencyId, val buckets: List<BoosterBucket>) : Parcelable

    // Keeps the value in the fragment's arguments bundle, creating the bundle when missing.
    private class ArgsDelegate(private val key: String?, private val fragment: Fragment) :
            ReadWriteProperty<Fragment, ArgsWrapper> {

        /**
         * A null key makes the property name the bundle key, so the value is stored under
         * "argsWrapper". An empty bundle is created first so requireArguments cannot throw. A
         * missing entry still throws MissingArgumentException.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): ArgsWrapper {
            val argumentKey = key ?: property.name
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            val bundle = fragment.requireArguments()
            if (!bundle.containsKey(argumentKey)) throw MissingArgumentException(argumentKey)
            return bundle.get(argumentKey) as ArgsWrapper
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: ArgsWrapper) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            // putAll merges into the existing arguments, so other entries survive. Writing again
            // replaces the earlier value under the same key.
            fragment.requireArguments().putAll(bundleOf(property.name to value))
        }
    }
    // endregion

    // region factory
    companion object Factory {
        /**
         * The arguments are set right after construction, before the fragment is added. The
         * framework keeps that bundle across recreation, so setupComponentForFragment can read the
         * values again later.
         */
        fun newInstance(
            amount: BigDecimal,
            frequencyId: FrequencyId,
            buckets: List<BoosterBucket>
        ) = SetUpLanmeRiaFragment().apply {
            argsWrapper = ArgsWrapper(amount = amount, frequencyId = frequencyId, buckets = buckets)
        }
    }
    // endregion
}
