/*
 * Lists the accounts eligible for conversion, lets the user select them and confirm the change,
 * and acts as the view for PelmeVoPresenter. onCreate injects the presenter and passes it the APY
 * string from the arguments, and onCreateView attaches this view. onViewCreated then wires the
 * list, the buttons and the scroll shadow before asking the presenter to refresh eligible
 * accounts. After that, the presenter drives the screen through the ConversionView callbacks,
 * while selection changes and the dialog's positive button report back to it. onDestroyView
 * detaches the view and clears the scroll listener.
 */
package pelmevo.ui.convert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import calnovik.PelmeVoComponent
import calnovik.ScrollListenerAnimator
import app.account.model.PelmeVoItem
import app.account.selection.AccountSelectionAdapter
import app.account.selection.listener.AccountSelectionListener
import app.assets.clearBackStack
import app.assets.replaceFragment
import app.assets.setupActionBar
import app.assets.showDialog
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.createViewBinding
import com.dralevan.design.ui.base.BaseFragment
import hysa.confirmation.HysaConfirmationFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import ui.binding.FragmentAccountHysaConversionBinding

/**
 * The Hysa Conversion page, for Account Conversion flow
 */
class HysaConversionFragment : BaseFragment(), ConversionView {

    /**
     * Inflated from the fragment's own layoutInflater rather than the inflater given to
     * onCreateView, which returns this binding's root.
     */
    private val viewBinding: FragmentAccountHysaConversionBinding by createViewBinding(this) { fragment ->
        FragmentAccountHysaConversionBinding.inflate(fragment.layoutInflater)
    }
    /**
     * Assigned in setupRecyclerView; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversionAdapter: AccountSelectionAdapter

    /**
     * Injected in onCreate, which runs before onCreateView uses it to attach this view.
     */
    @Inject
    lateinit var presenter: PelmeVoPresenter

    /**
     * Sets up the views once the view hierarchy is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before refreshEligibleAccounts, because the results come back
        // through displayAccounts, which writes into conversionAdapter.
        setupRecyclerView()
        bindEvents()
        // The animator runs in the view lifecycle scope; the listener is removed again in
        // onDestroyView.
        viewBinding.scrollableContent.setOnScrollChangeListener(
            ScrollListenerAnimator(
                viewBinding.bottomFooterShadow,
                viewLifecycleOwner.lifecycleScope
            )
        )
        presenter.refreshEligibleAccounts()
    }

    /**
     * Set up the RecyclerView for selectable accounts
     */
    private fun setupRecyclerView() {
        conversionAdapter = AccountSelectionAdapter(object : AccountSelectionListener {
            /**
             * An account was selected in the list
             */
            override fun onSelectionChanged() {
                // Sends the whole current selection each time, not only the account that changed.
                presenter.updateSelection(conversionAdapter.getSelectedAccounts())
            }

        })

        with(viewBinding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = conversionAdapter
        }
    }

    /**
     * Bind click events to the buttons
     */
    private fun bindEvents() {
        // The presenter decides the dialog's title and message and shows it through
        // showChangesDialog; the keep button finishes the host activity.
        viewBinding.btnMakeChanges.setOnClickListener { presenter.showChangesPrompt() }
        //leave
        viewBinding.btnKeepBucketsBoosters.setOnClickListener { activity?.finish() }
    }

    /**
     * @param accounts available accounts
     */
    override fun displayAccounts(accounts: List<PelmeVoItem>) {
        conversionAdapter.setAccounts(accounts)
    }

    /**
     * Show or hide footer group
     */
    override fun setButtonsVisible(visible: Boolean) {
        viewBinding.layoutFooterGroup.isVisible = visible
    }

    /**
     * Show subtitle under title
     */
    override fun setHeaderText(text: String) {
        viewBinding.txtHeader.text = text
    }

    override fun setNoAccountsVisible(visible: Boolean) {
        viewBinding.txtNoEligibleAccounts.isVisible = visible
    }

    /**
     * Opens the HYSA confirmation screen for the selected accounts
     * @param hysaAPY hysa apy rate
     * @param accounts selected accounts
     */
    override fun showConverted(hysaAPY: String, accounts: List<PelmeVoItem>) {
        // The back stack is cleared before the confirmation screen replaces this one, so back does
        // not return to the selection form.
        activity?.clearBackStack()
        activity?.replaceFragment(HysaConfirmationFragment.newInstance(hysaAPY, accounts), false)
    }

    override fun setContinueEnabled(enabled: Boolean) {
        viewBinding.btnMakeChanges.isEnabled = enabled
    }

    override fun setFormVisible(visible: Boolean) {
        viewBinding.layoutConversion.isVisible = visible
    }

    override fun setMultipleAccountsVisible(visible: Boolean) {
        viewBinding.txtMultipleAccount.isVisible = visible
    }


    override fun setProgressVisible(visible: Boolean) {
        viewBinding.layoutWaitGroup.isVisible = visible
    }

    override fun setApyAndDate(rate: String, date: String) {
        // The rate fills the first placeholder of conversion_info_2 and the date the second, so
        // the argument order must match the resource.
        viewBinding.txtInfo2.text = getString(R.string.conversion_info_2).format(rate, date)
    }

    override fun showConversionWaitTitle(message: String) {
        viewBinding.txtWaitTitle.text = message
    }

    override fun setSelectAllVisible(visible: Boolean) {
        // the list is always shown, whatever the flag says
        viewBinding.recyclerView.visibility = View.VISIBLE
    }


    override fun showChangesDialog(title: String, message: String) {
        // The positive callback reads the adapter's selection when the button is clicked, not when
        // the dialog is built.
        activity.showDialog(
            title = title,
            message = message,
            positiveButtonText = getString(R.string.make_changes_yes),
            negativeButtonText = getString(R.string.make_changes_no),
            positiveButtonCallback = { presenter.startPelmeVo(conversionAdapter.getSelectedAccounts()) })
    }

    /**
     * Tied to the view lifecycle: coroutines are cancelled when the view is destroyed, and reading
     * this property while no view exists throws IllegalStateException.
     */
    override val coroutineScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    override val title: CharSequence
        get() = getString(R.string.change_your_account)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.setupActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attached here and detached in onDestroyView, so the presenter holds this view only while
        // its hierarchy exists.
        presenter.attachView(this)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the next steps, which use presenter.
        PelmeVoComponent.requireComponent().injectSummary(this)
        val hysaAPY = arguments?.getString(KEY_APY)
        // The !! throws NullPointerException when the fragment was created without KEY_APY;
        // newInstance always sets it.
        presenter.setHysaApy(hysaAPY!!)
        setHasOptionsMenu(false)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // The cast picks the NestedScrollView overload of setOnScrollChangeListener for the null
        // argument.
        viewBinding.scrollableContent.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    companion object {

        const val KEY_APY = "KEY_APY"

        /**
         * Create a HysaConversionFragment, pass in the apy rate
         * @param hysaAPY
         */
        fun newInstance(hysaAPY: String): HysaConversionFragment {
            // Stores the KEY_APY argument, which onCreate requires.
            val fragment = HysaConversionFragment()
            val args = Bundle()
            args.putString(KEY_APY, hysaAPY)
            fragment.arguments = args
            return fragment
        }
    }
}
