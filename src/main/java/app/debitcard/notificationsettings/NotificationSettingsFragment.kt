/*
 * Shows a debit card's notification settings as a list and lets the user edit and save them. The
 * injected view model supplies the list, save progress and a save-enabled flag as observed
 * LiveData. Item clicks and popup choices go to the view model, and each click refreshes the
 * save-enabled flag. Changes to that flag rebuild the toolbar Save button's state. A successful
 * save shows a message and navigates back.
 */
package app.debitcard.notificationsettings

import notificationsettings.NotificationSettingsAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import debitcard.base.BaseDebitCardFragment
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.debitcard.R
import app.debitcard.binding.FragmentNotificationSettingsBinding
import di.DebitCardComponent
import dialog.ConfirmationDialog.Companion.showDialog
import app.format.UrlLauncher
import javax.inject.Inject
import app.notifications.model.NotificationItem
import app.assets.NavigationHelper
import app.ui.recycler.ListItem2
import app.result.Resource
import app.result.Success
import en.areNotificationsEnabled
import en.inflateSaveMenu
import en.showGenericError
import en.showSaveChangesAlert
import utils.trackClick
import utils.trackScreen

/**
 * Debit card notification settings page
 */
class NotificationSettingsFragment : BaseDebitCardFragment() {

    /**
     * Set by inject(), which must run before viewModel is first read, because the lazy delegate
     * below builds the view model through this factory.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NotificationSettingsViewModel by viewModels { viewModelFactory }
    /**
     * The root of this binding is the view returned from onCreateView.
     */
    private val viewBinding by ViewBindingFactory.viewBinding(this) { fragment -> FragmentNotificationSettingsBinding.inflate(fragment.layoutInflater) }
    /**
     * Created in initView and cleared in onDestroy. Because updateItems uses a safe call, a list
     * that arrives while this is null is dropped.
     */
    private var adapter: NotificationSettingsAdapter? = null

    override val title: CharSequence get() = getString(R.string.notification_settings_page_title)

    override fun getNavigationIcon(): NavigationIcon = NavigationIcon.CLOSE_ICON

    /**
     * Unsaved changes are assumed while saveEnabled is true, so the back press shows the
     * save-changes alert and is consumed. A null or false value lets the back press proceed.
     */
    override fun handlesBackPress(): Boolean =
        if (viewModel.saveEnabled.value == true) {
            showSaveChangesAlert(siteCatalystSubChannel = "Notifications")
            true
        } else {
            false
        }

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent
            .notificationSettingsComponentFactory()
            .create()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, so no Save
        // button appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // If notifications are allowed for the app, Save saves at once. Otherwise a dialog offers
        // the app settings screen, and its negative action still saves.
        inflateSaveMenu(inflater, menu) {
            if (areNotificationsEnabled()) {
                viewModel.saveSettings()
            } else {
                showDialog(
                    title = getString(R.string.notification_settings_notification_dialog_title),
                    description = getString(R.string.notification_settings_notification_dialog_body),
                    positiveActionText = getString(R.string.notification_settings_notification_dialog_positive_text),
                    negativeActionText = getString(R.string.notification_settings_notification_dialog_negative_text),
                    positiveClick = {
                        UrlLauncher.openAppSettings(requireContext())

                        siteCatalyst.trackClick(
                            linkName = "Get Notifications Modal",
                            pageName = "Notifications",
                            prop1 = "Go to Settings"
                        )
                    },
                    negativeClick = {
                        viewModel.saveSettings()
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewBinding.root

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Reapplied whenever handleNotificationsChanged invalidates the menu. A null saveEnabled
        // leaves the button disabled.
        menu.findItem(R.id.action_save).actionView.findViewById<Button?>(R.id.button_action_view_save).isEnabled = viewModel.saveEnabled.value ?: false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must create the adapter before the observers can deliver items, or updateItems
        // would drop them.
        initView()
        observeViewModel()
        // Loads settings for the card id given to newInstance. A missing argument becomes an empty
        // string.
        viewModel.setupCard(arguments?.getString("cardCustid").orEmpty())

        siteCatalyst.trackScreen("Notifications")
    }

    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner, ::handleProgressState)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleSaveState)
        viewModel.saveEnabled.observe(viewLifecycleOwner, ::handleNotificationsChanged)
    }

    private fun handleProgressState(resource: Resource<List<ListItem2>>) {
        when {
            resource.isLoading -> showProgressBar()
            resource.isSuccess -> {
                hideProgressBar()
                // The cast relies on isSuccess being true only for a Success instance.
                updateItems((resource as Success<List<ListItem2>>).data)
            }
            resource.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    /**
     * Tracks the save request rather than the list load, so it uses the blocking progress dialog
     * instead of the inline progress bar.
     */
    private fun handleSaveState(resource: Resource<Any>) {
        when {
            resource.isLoading -> showProgressDialog()
            resource.isSuccess -> {
                hideProgressDialog()
                showSnackBar(getString(R.string.notification_settings_save_message))
                NavigationHelper.goBack(requireActivity())
            }
            resource.isFailure -> {
                hideProgressDialog()
                showGenericError()
            }
        }
    }

    private fun handleNotificationsChanged(notificationsEnabled: Boolean?) {
        // The flag value is ignored. Invalidating the menu only makes onPrepareOptionsMenu read
        // saveEnabled again.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Opens the on/off/customize choices anchored to the tapped row. The current draft mode is
     * marked by updateMenuIcons.
     */
    private fun handleItemSelection(view: View, textView: TextView) {
        PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.menu_on_off_customize, menu)
            setOnMenuItemClickListener { item -> onMenuItemSelected(textView, item) }
            updateMenuIcons(requireContext(), menu, viewModel.draftSettings.settingValue.value)
            forceShowIcons(this)
        }.show()
    }

    /**
     * The menu item's title is passed to the view model as the mode and copied into the row's
     * text. Returning true marks the click as handled.
     */
    private fun onMenuItemSelected(textView: TextView, item: MenuItem): Boolean = true.also {
        val menuItem = item.title.toString()
        viewModel.setNotificationMode(menuItem)
        textView.text = menuItem
    }

    private fun updateItems(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    private fun initView() {
        adapter = NotificationSettingsAdapter(::handleItemSelection, ::onItemClick)
        viewBinding.recyclerView.apply {
            adapter = this@NotificationSettingsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Disables item animations when resubmitted lists change rows.
            itemAnimator = null
        }
    }

    /**
     * Each item type goes to its own view model handler. After any click, updateSaveEnabled
     * recomputes whether Save should be active.
     */
    private fun onItemClick(action: NotificationItem) {
        when (action) {
            is NotificationItem.CategoryHeaderItem<*> -> viewModel.onAlertItemClicked(action)
            is NotificationItem.SwitchSelectItem -> viewModel.toggleItem(action)
            is NotificationItem.InternationalTransactionItem -> viewModel.toggleInternational()
            is NotificationItem.AmountLimitHeaderItem -> viewModel.onSectionItemClicked(action)
        }
        viewModel.updateSaveEnabled()
    }

    private fun forceShowIcons(popupMenu: PopupMenu) {
        // setForceShowIcon exists only from API 29, so older devices show the popup without icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
    }

    /**
     * An item is matched when its title equals mode.value. For example, if mode.value equals the
     * second item's title, that item gets the check mark. The first and third items get ic_remove
     * at alpha 0, an invisible icon in the same slot.
     */
    private fun updateMenuIcons(context: Context, menu: Menu, mode: NotificationSettingsViewModel.NotificationMode) {
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            if (item.title == mode.value) {
                item.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_check_mark)
            } else {
                item.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_remove)
                @Suppress("MagicNumber")
                item.icon.alpha = 0
            }
        }
    }

    companion object {
        /**
         * The id stored here under "cardCustid" is read back in onViewCreated.
         */
        fun newInstance(cardCustid: String) = NotificationSettingsFragment().apply {
            arguments = bundleOf("cardCustid" to cardCustid)
        }
    }
}
