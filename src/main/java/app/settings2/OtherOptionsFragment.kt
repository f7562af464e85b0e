/*
 * Developer settings screen that shows persisted switches, radio choices, time pickers and a
 * spinner, and writes each change back to SecurePreferences or EnvironmentSettings. onCreate
 * injects the data-collection session before the view exists, and onViewCreated later reads its
 * session id. Every control first gets its current value and only then gets its listener, so
 * loading the initial state never triggers a write or a toast. Both timeout pickers send their
 * values through applyTimeout, which checks the range before storing anything. The two nested
 * classes supply the binding inflater and the spinner's selection listener.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.account.support.Logger
import app.notify.PinpointRegistrar
import datacollection.DataCollectionManager
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingProperty
import ui.binding.AppSettingsOtherOptionsBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OtherOptionsFragment: Fragment() {
    companion object {
        /**
         * Tag for the Logger call in applyTimeout.
         */
        private val TAG: String = OtherOptionsFragment::class.java.simpleName
    }
    // Inject
    @JvmField
    @Inject
    var session: DataCollectionManager? = null

    // View
    private val bindingProperty: ViewBindingProperty <Fragment, AppSettingsOtherOptionsBinding> = ViewBindingFactory.create(this, BindingInflater())
    /**
     * Inflated on first access through BindingInflater, so onCreateView's read of binding.root is
     * what creates the view hierarchy.
     */
    private val binding by bindingProperty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the component is null, injection is skipped and session stays null, so the session
        // key text later shows an empty string.
        AllyBankApplication.getComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bypass Maintenance Splash
        binding.bypassMaintenanceSplashOption.isChecked = SecurePreferences.getPreferences(context)
            .getBoolean("BYPASS_MAINTENANCE_SPLASH", false)
        // Attached after isChecked is set, so restoring the saved value does not write it back.
        binding.bypassMaintenanceSplashOption.setOnCheckedChangeListener { _, isChecked ->
            SecurePreferences.getPreferences(context).edit()
                .putBoolean("BYPASS_MAINTENANCE_SPLASH", isChecked).apply()
        }

        // Dark Mode
        binding.darkModeOption.isChecked = SecurePreferences.getPreferences(context)
            .getBoolean("DARK MODE", false)
        binding.darkModeOption.setOnCheckedChangeListener { _, isChecked ->
            SecurePreferences.getPreferences(context).edit().putBoolean("DARK MODE", isChecked)
                .apply()
        }

        // Survey toggle
        binding.surveyOption.isChecked = !EnvironmentSettings.isSurveyDisabled()
        // Reads the inverse of isSurveyDisabled, so a checked switch means the survey is on.
        binding.surveyOption.setOnCheckedChangeListener { _, isChecked ->
            val resultString = if (isChecked) "enabled" else "disabled"
            Toast.makeText(context, "Survey is $resultString only for this session.", Toast.LENGTH_SHORT).show()
            EnvironmentSettings.setSurveyEnabled(isChecked)
        }


        // over ride investing timeout value
        val investTimeout = getString(R.string.app_settings_invest_timeout)
        bindInvestTimeout(investTimeout)
        // over ride bank timeout value
        val bankTimeout = getString(R.string.app_settings_bank_timeout)
        bindBankTimeout(bankTimeout)

        // Live Person Options
        val lpAccId = EnvironmentSettings.getEvdeDexAccountId()
        val devId = getString(R.string.lp_account_id_dev)
        val prodId = getString(R.string.lp_account_id_prod)
        // No else branch: if the stored id matches neither resource, both options stay unchecked.
        // toggle() runs before the listeners are attached, so it does not call
        // setEvdeDexAccountId.
        when (lpAccId) {
            devId -> binding.evdeDexDev.toggle()
            prodId -> binding.evdeDexProd.toggle()
        }
        // Acts only on becoming checked, so unchecking an option writes nothing.
        binding.evdeDexDev.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) setEvdeDexAccountId(devId, "DEV")
        }
        binding.evdeDexProd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) setEvdeDexAccountId(prodId, "PROD")
        }

        // Explore Environment
        setupEnvironmentRadio()

        // OTP
        setupOtpToggle()

        setupPlaceholder()

        // Simulate FB deep link
        setupSimulateSpinner()

        // sessionkeys
        binding.celebrusSessionKeyText.text = session?.getSessionId() ?: ""

        // device token
        binding.deviceMessageTokenText.text = (PinpointRegistrar.deviceToken) ?: ""
    }

    // Support Functions
    private fun bindBankTimeout(title: String) {
        // The bank picker's set button calls applyTimeout with isInvest false, which validates and
        // logs but stores no setting.
        with(binding.bankLayoutTimeout) {
            this.timeoutTitleText.text = title
            val picker = this.timeoutPicker
            // picker starts at the 20 minute default
            val hrs = (1200000L / (1000L * 60L)) / 60L
            val min = (1200000L / (1000L * 60L)) % 60L
            // In 24-hour mode the hour field runs from 0 to 23 and maps straight into the hours
            // passed to applyTimeout.
            picker.setIs24HourView(true)
            picker.hour = hrs.toInt()
            picker.minute = min.toInt()
            this.setButton.setOnClickListener {
                applyTimeout(picker.hour, picker.minute, false)
            }
            with(picker) {
                // Any change to the picker enables the set button. Nothing here disables it again,
                // so its starting state comes from the layout.
                setOnTimeChangedListener { _, _, _ ->
                    setButton.isEnabled = true
                }

            }
        }
    }

    /**
     * Same setup as bindBankTimeout, but the set button passes isInvest true, so a valid value is
     * stored.
     */
    private fun bindInvestTimeout(title: String) {
        with(binding.investLayoutTimeout) {
            this.timeoutTitleText.text = title
            val picker = this.timeoutPicker
            // picker starts at the 20 minute default
            val hrs = (1200000L / (1000L * 60L)) / 60L
            val min = (1200000L / (1000L * 60L)) % 60L
            picker.setIs24HourView(true)
            picker.hour = hrs.toInt()
            picker.minute = min.toInt()
            this.setButton.setOnClickListener {
                applyTimeout(picker.hour, picker.minute, true)
            }
            with(picker) {
                setOnTimeChangedListener { _, _, _ ->
                    setButton.isEnabled = true
                }
            }

        }
    }


    private fun setupEnvironmentRadio() {
        // DEV and MOD map to their own radio buttons. Any other value falls through to the prod
        // button.
        when (EnvironmentSettings.getExploreEnvironment()) {
            EnvironmentSettings.Environment2.DEV -> binding.exploreEnvironmentGroup.check(R.id.rb_explore_dev)
            EnvironmentSettings.Environment2.MOD -> binding.exploreEnvironmentGroup.check(R.id.rb_explore_mod)
            else -> binding.exploreEnvironmentGroup.check(R.id.rb_explore_prod)
        }
        // Registered after the initial check(), so restoring the selection does not save it again
        // or show a toast.
        binding.exploreEnvironmentGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_explore_dev -> setEnvironment(EnvironmentSettings.Environment2.DEV)
                R.id.rb_explore_mod -> setEnvironment(EnvironmentSettings.Environment2.MOD)
                R.id.rb_explore_prod -> setEnvironment(EnvironmentSettings.Environment2.PROD)
            }
        }
    }

    private fun setEnvironment(environment: EnvironmentSettings.Environment2) {
        EnvironmentSettings.saveExploreEnvironment(environment)
        Toast.makeText(context, "Explore environment changed to ${environment.name}", Toast.LENGTH_SHORT).show()
    }

    private fun setEvdeDexAccountId(lpAccountId: String, envName: String) {
        EnvironmentSettings.setEvdeDexAccountId(lpAccountId)
        Toast.makeText(context, "Live Person Account ID changed to $envName", Toast.LENGTH_SHORT).show()
    }

    private fun applyTimeout(hrs: Int, min: Int, isInvest: Boolean) {
        // For example, 1 h 30 min becomes 90 minutes. A 0:00 picker value gives 0 and hits the
        // first branch.
        val durationInMinutes = (hrs * 60 + min).toLong()
        // Both bank and invest values are compared against this invest default, which is read in
        // milliseconds.
        val defaultTimeoutValue = EnvironmentSettings.getDefaultInvestTimeout()
        when {
            durationInMinutes == 0L -> Toast.makeText(context, "Set a valid time", Toast.LENGTH_SHORT)
                .show()
            // The limit is compared in whole minutes. The message uses toHours, which truncates,
            // so a 90-minute default would read as 1 hours.
            durationInMinutes > TimeUnit.MILLISECONDS.toMinutes(defaultTimeoutValue) -> Toast.makeText(
                context,
                "You cannot set more than ${TimeUnit.MILLISECONDS.toHours(defaultTimeoutValue)} hours",
                Toast.LENGTH_SHORT
            ).show()
            else -> {
                val titleTimeout = if (isInvest) {
                    "Invest"
                } else {
                    "Bank"
                }
                Logger.e(TAG, "$titleTimeout Timeout Override")
                // Only the invest timeout has a setting; the bank picker leaves it as it was.
                if (isInvest) EnvironmentSettings.setInvestTimeout(TimeUnit.MINUTES.toMillis(durationInMinutes))
                // Hours and minutes are inserted without padding, so 1 h 5 min shows as "1:5".
                Toast.makeText(context, "Timeout set to $hrs:$min", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupOtpToggle() {
        // Set before the listener is attached, so loading the stored state does not call
        // setOtpEnabled.
        binding.otpAutoFillOption.isChecked = EnvironmentSettings.isOtpEnabled()
        binding.otpAutoFillOption.setOnCheckedChangeListener { _, isEnabled ->
            EnvironmentSettings.setOtpEnabled(isEnabled)
        }
    }

    private fun setupPlaceholder() {}

    private fun setupSimulateSpinner() {
        // Returns early when the fragment has no context, so the requireContext call below cannot
        // throw.
        if (context == null) return
        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.simulate_facebook_uris,
            android.R.layout.simple_spinner_dropdown_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.simulateFbUriSpinner.adapter = adapter
            // Preselects the entry whose text equals the stored deep link. A null link is looked
            // up as an empty string.
            binding.simulateFbUriSpinner.setSelection(
                adapter.getPosition(EnvironmentSettings.getProspectDeepLink()?.toString() ?: "")
            )
            // The listener stores the text of the selected array entry through setFacebookUri.
            binding.simulateFbUriSpinner.onItemSelectedListener = SpinnerItemListener()
        }
    }

    // Nested classes
    class BindingInflater: (Fragment) -> AppSettingsOtherOptionsBinding {
        /**
         * Inflates with the fragment's own layoutInflater and no parent view. The fragment then
         * returns the resulting root from onCreateView.
         */
        override fun invoke(fragment: Fragment): AppSettingsOtherOptionsBinding =
            with(fragment) {AppSettingsOtherOptionsBinding.inflate(layoutInflater)}
    }

    class SpinnerItemListener :AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The adapter holds the resource string array, so toString() gives the URI text
            // exactly as it appears in the array.
            EnvironmentSettings.setFacebookUri(parent.getItemAtPosition(position).toString())
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // Do Nothing
        }
    }
}
