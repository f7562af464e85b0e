package com.dralevan.MobileBanking.accounts.manage.selveren.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.dralevan.MobileBanking.R
import ui.binding.SelveRenSettingsBinding as FragmentSelveRenSettingsBinding
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import app.selveren.BaseSelveRenFragment
import app.selveren.SelveRenViewModel
import app.selveren.TaggingSpec
import app.mimevan.SelveRenSettingsViewModel
import app.di8.AppComponent
import app.ui.view.showLeaveDialog
import app.format.navigateToDestination
import app.format.setTextOrHide
import messages.showMessage
import app.nav.args.NavActionData
import javax.inject.Inject

/**
 * SelveRen Settings Fragment
 */
class SelveRenSettingsFragment : BaseSelveRenFragment() {

    @Inject
    lateinit var selveRenSettingsViewModelFactory: SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory

    /**
     * Scoped to the SelveRen navigation graph, so this instance outlives the fragment and is
     * shared with the other destinations of the graph; the user's selection survives a trip to the
     * amount picker and back.
     */
    private val settingsViewModel: SelveRenViewModel by navGraphViewModels(R.id.selveren_navigation_graph) {
        viewModelFactory
    }

    private val viewBinding: FragmentSelveRenSettingsBinding by viewBinding { fragment ->
        FragmentSelveRenSettingsBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Lazy because the factory reads settingsViewModel, which needs the injected field and the
     * navigation graph; touching this before injectComponent has run would fail on the
     * uninitialized lateinit.
     */
    private val selveRenViewModel: SelveRenSettingsViewModel by lazy {
        ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The screen-scoped view model is built from the graph-scoped one's amount,
                    // balance and change state plus a reference to its settings getter, so both
                    // views of the data stay tied to a single source.
                    val viewModel = settingsViewModel
                    return selveRenSettingsViewModelFactory.create(
                        viewModel.selectedAmount,
                        viewModel.isNegativeBalance,
                        viewModel.changedSettings,
                        { viewModel.settings }
                    ) as T
                }
            }
        )[SelveRenSettingsViewModel::class.java]
    }

    /**
     * Created enabled, but observeViewModels switches it to follow hasUserChangedSettings, so the
     * leave dialog only intercepts back when there are unsaved changes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showLeaveDialog(requireActivity())
        }
    }

    override fun injectComponent(component: AppComponent) {
        component.inject(this)
    }

    override val title: CharSequence get() {
        return resources.getString(R.string.selveren_setting_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * The refresh runs before super.onPause so the settings view model recomputes its state while
     * the fragment is still resumed, before the screen is left for the amount selection or info
     * destination.
     */
    override fun onPause() {
        selveRenViewModel.refresh()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observers are attached so the first values they receive come from this
        // account's data, not from a previous visit to the graph.
        settingsViewModel.initialize(getAccountSelveRenData())
        registerBackPressedCallback()
        setupListeners()
        observeViewModels()
        trackTagging(createMessageData())
    }

    /**
     * Sets up the listeners for the view.
     */
    private fun setupListeners() {
        with(viewBinding) {
            coverageAmountContainer.setOnClickListener { view -> handleCoverageSpinnerClick(view) }
            whatIsSelverenLink.setOnClickListener { view -> handleSelveRenDetailsClick(view) }
            settingsUpdateButton.setOnClickListener { view -> handleUpdateButtonClick(view) }

            // This listener also fires when setUpPrivacySwitch sets isChecked from the optedIn
            // observer, so a programmatic update feeds back into setOptedIn and refresh.
            protectionToggle.setOnCheckedChangeListener { button, isChecked ->
                onPrivacySwitchCheckedChanged(button, isChecked)
            }
        }
    }

    /**
     * Registers the back pressed callback.
     */
    private fun registerBackPressedCallback() {
        // Tied to the view lifecycle so the callback is removed when the view is destroyed and not
        // registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Observes the view models and updates the UI.
     */
    private fun observeViewModels() {
        with(settingsViewModel) {
            isOptedIn.observe(viewLifecycleOwner) { isEnabled -> setUpPrivacySwitch(isEnabled) }
            canUpdateValid.observe(viewLifecycleOwner) { canUpdate -> applyUpdateEnabled(canUpdate) }
            changedSettings
                .observe(viewLifecycleOwner) { hasUserChangedSettings ->
                    applyBackCallbackEnabled(hasUserChangedSettings)
                }
        }

        with(selveRenViewModel) {
            selectedCoverageAmount.observe(viewLifecycleOwner) { coverageAmountText ->
                applyCoverageAmount(coverageAmountText)
            }
            navigationEvent.observe(viewLifecycleOwner) { navAction ->
                navigateToDestination(navAction)
            }
            isOverDrawn.observe(viewLifecycleOwner) { isOverDrawn ->
                applyOverdrawnInfoVisibility(isOverDrawn)
            }
            // Hiding the update button and disabling the controls together means an overdrawn
            // account can view but not change its settings.
            isNotOverDrawn.observe(viewLifecycleOwner) { isNotOverDrawn ->
                applyUpdateButtonVisibility(isNotOverDrawn)
            }
            isInProgress.observe(viewLifecycleOwner) { isInProgress ->
                handleProgress(isInProgress)
            }
            errorMessage.observe(viewLifecycleOwner) { errorMessage ->
                showMessageDialog(errorMessage)
            }
            isSaveEnabled.observe(viewLifecycleOwner) { isSaveSuccess ->
                applyUpdateSuccessVisibility(isSaveSuccess)
            }
            // A successful save is pushed back into the graph-scoped opt-in state so the switch
            // reflects what was stored.
            isSuccess.observe(viewLifecycleOwner, Observer { isSuccess ->
                handleEditingChanged(isSuccess)
            })
        }
    }

    /**
     * private function to apply the opt-in state after a successful update
     */
    private fun handleEditingChanged(success: Boolean) {
        with(settingsViewModel) {
            applyOptIn(success)
        }
    }

    /**
     * private function to update the update success text visibility
     */
    private fun applyUpdateSuccessVisibility(isSaveEnabled: Boolean) {
        // The parameter holds the save-success flag from isSaveEnabled despite its name.
        viewBinding.updateSuccessfullyText.visibility = if (isSaveEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error message dialog.
     */
    private fun showMessageDialog(message: String?) {
        requireActivity().showMessage(message = message)
    }

    /**
     * private function to enable/disable field depending progress of loading of data
     */
    private fun handleProgress(isInProgress: Boolean) {
        setLoading(isInProgress)
    }

    /**
     * private function to update overdrawn info visibility
     */
    private fun applyOverdrawnInfoVisibility(isOverDrawn: Boolean) {
        viewBinding.overdrawnInfo.root.visibility = if (isOverDrawn) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * private function to update update button visibility
     */
    private fun applyUpdateButtonVisibility(isNotOverDrawn: Boolean) {
        // Visibility and enabled state are set as a pair; setControlsEnabled also locks the switch
        // and the amount picker.
        viewBinding.settingsUpdateButton.visibility = if (isNotOverDrawn) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setControlsEnabled(isNotOverDrawn)
    }

    /**
     * Enables or disables the settings controls.
     */
    private fun setControlsEnabled(isEnabled: Boolean) {
        with(viewBinding) {
            protectionToggle.isEnabled = isEnabled
            coverageAmountContainer.isEnabled = isEnabled
            coverageAmount.isEnabled = isEnabled
            coverageAmountLabel.isEnabled = isEnabled
        }
    }

    /**
     * private function to update the coverage amount visibility and the switch state
     */
    private fun setUpPrivacySwitch(isActive: Boolean) {
        // The amount picker is only shown while opted in, so turning the switch off hides it.
        viewBinding.coverageAmountContainer.visibility = if (isActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.protectionToggle.isChecked = isActive
    }

    /**
     * private function to update update button enabled state
     */
    private fun applyUpdateEnabled(canUpdate: Boolean) {
        viewBinding.settingsUpdateButton.isEnabled = canUpdate
    }

    /**
     * private function to update back button enabled state
     */
    private fun applyBackCallbackEnabled(hasUserChangedSettings: Boolean) {
        backPressedCallback.isEnabled = hasUserChangedSettings
    }

    /**
     * private function to update coverage amount text
     */
    private fun applyCoverageAmount(coverageAmountText: String?) {
        // A null amount hides the text view instead of showing an empty field.
        viewBinding.coverageAmount.setTextOrHide(coverageAmountText)
    }

    /**
     * private function to handle the change in state of protectionToggle
     */
    private fun onPrivacySwitchCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        settingsViewModel.setOptedIn(isChecked)
        // Refreshing right after the toggle lets the screen-scoped state reflect the new opt-in
        // choice.
        selveRenViewModel.refresh()
    }

    /**
     * private function to handle the click of the coverage amount container
     */
    private fun handleCoverageSpinnerClick(view: View) {
        selveRenViewModel.navigateToAmountSelection()
    }

    /**
     * private function to handle the click of Selveren details click
     */
    private fun handleSelveRenDetailsClick(view: View) {
        selveRenViewModel.navigateToSelveRenInfo()
        trackTagging(createMessageData("Learn More about SelveRen"))
    }

    /**
     * private function to handle the click of update button
     */
    private fun handleUpdateButtonClick(view: View) {
        // The update button starts the save request through loadSettings; progress, errors and
        // success come back through the observed LiveData.
        selveRenViewModel.loadSettings()
        trackTagging(createMessageData("Update"))
    }

    /**
     * private function to set the navigation
     */
    private fun navigateToDestination(navAction: NavActionData) {
        findNavController().navigateToDestination(navAction)
    }

    /**
     * private function to load account cover draft data
     */
    private fun getAccountSelveRenData(): AccountSelveRenData {
        // Missing arguments fall back to an empty AccountSelveRenData rather than failing, so
        // the screen still initializes with defaults.
        return requireArguments().getParcelable<AccountSelveRenData>(
            "accountSelveRenData"
        ) ?: AccountSelveRenData()
    }

    /**
     * An empty message is used for the initial screen view; clicks pass their own action label.
     */
    private fun createMessageData(message: String = ""): TaggingSpec {
        return TaggingSpec("Set SelveRen Protection", "Account Details", message)
    }
}
