/*
 * Shows the landing screen of linked institutions by binding LiveData from a view model to views
 * in a view binding. The view model is built lazily from two flags read out of the fragment
 * arguments, so arguments must be set before its first use. onViewCreated sets up the recycler
 * first, then the observers, result listeners and wealth button, because the institutions observer
 * writes to the adapter that setupRecycler assigns. Results posted by other screens under two
 * request keys reload or delete institutions, and row clicks go back to the view model.
 */
package app.landing

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.fragment.BaseViewModelFragment
import app.component.AppComponent
import app.format.LinkSpans.ClickDataListener
import app.format.UrlLauncher
import app.format.setFormattedText
import app.format.setLinkedText
import app.list.ClickableListAdapter
import app.resources.ResourceProvider
import app.routing.AppRouter
import app.tracking2.AnalyticsTracker
import app.ui.common.setFormattedTextWithDrawable
import app.ui.common.trackAccountsClick
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.zensario.R
import view.binding.LandingBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

class LandingFragment @Inject constructor() : BaseViewModelFragment() {

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    @Inject
    lateinit var landingFragmentViewModelFactory: LandingFragmentViewModel.Factory

    /**
     * Created on first access, which must come after injection has filled the factory field;
     * requireArguments throws when the fragment has no arguments.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // The requested modelClass is ignored and the result is cast without a check; both
                // booleans come from the PlaidLandingDestination helpers, which read false for a
                // missing key.
                return (landingFragmentViewModelFactory.create(PlaidLandingDestination.hasWealthRelationship(requireArguments()), PlaidLandingDestination.isFromWealthModule(requireArguments())) as VM)
            }

        }).get(LandingFragmentViewModel::class.java)
    }

    /**
     * Inflated with the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView, whose root onCreateView then returns.
     */
    private val viewBinding by fragmentViewBinding(this) { fragment -> LandingBinding.inflate(fragment.layoutInflater) }


    override val title: CharSequence
        get() = resources.getString(R.string.landing_title)

    override fun onViewModelReady(component: AppComponent) {
        component.injectLandingFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
        registerResultListeners()
        setupWealthButton()
        // Runs on each view creation, so the event is recorded again whenever the view is
        // recreated.
        siteCatalyst.trackAccountsClick("Manage Linked Accounts", "")
    }

    /**
     * Each listener is registered under one key, and its when checks for that same key before
     * acting.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("REQUEST_CODE_INSTITUTION_DETAILS_SUCCESS") { requestCode: String, _: Bundle ->
            when (requestCode) {
                "REQUEST_CODE_INSTITUTION_DETAILS_SUCCESS" -> viewModel.reloadInstitutions()
            }
        }
        setFragmentResultListener("REQUEST_CODE_INSTITUTION_DELETE_SUCCESS") { requestCode: String, bundle: Bundle ->
            when (requestCode) {
                "REQUEST_CODE_INSTITUTION_DELETE_SUCCESS" -> viewModel.deleteInstitution(bundle.getString("CONNECTION_ID"))
            }
        }
    }

    private fun setupWealthButton() {
        viewBinding.buttonToWealth.setOnClickListener {
            AppRouter.open(context, "examplebank://wealthSSOLogin")
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and added again on the next onViewCreated.
            boosterTitle.observe(viewLifecycleOwner) { resId ->
                viewBinding.boosterManagementTitle.setFormattedText(resId, arrayOf())
            }
            wealthButtonVisible.observe(viewLifecycleOwner) {
                viewBinding.buttonToWealth.visibility = if (it) View.VISIBLE else View.GONE
            }
            progressVisible.observe(viewLifecycleOwner) { updateProgressBar(it) }
            listVisible.observe(viewLifecycleOwner, ::setContentVisibility)
            // setContentVisibility also sets addAccountSuggestion, so whichever LiveData emits
            // last decides its visibility.
            addAccountSuggestionVisible.observe(viewLifecycleOwner) {
                viewBinding.addAccountSuggestion.visibility = if (it) View.VISIBLE else View.GONE
            }
            noInstitutionText.observe(viewLifecycleOwner) { resId ->
                viewBinding.noInstitutionText.setFormattedText(resId, arrayOf())
            }

            boosterDescription.observe(viewLifecycleOwner) { resId ->
                viewBinding.boosterManagementDescription.setFormattedText(resId, arrayOf())
            }
            // Only true shows the error; false does nothing and does not hide an error already
            // shown.
            errorEvent.observe(viewLifecycleOwner) {
                if (it) {
                    showGenericError()
                }
            }
            // Uses the lateinit adapter, which setupRecycler must assign before this observer
            // receives data.
            institutions.observe(viewLifecycleOwner) { adapter.updateItems(it) }
            destination.observe(viewLifecycleOwner, ::navigateTo)
            deleteSuccessMessage.observe(viewLifecycleOwner, ::showDeleteSuccess)
        }
    }

    private fun showDeleteSuccess(title: String) {
        val notice = viewBinding.notice.noticeText
        notice.setFormattedTextWithDrawable(R.string.landing_success_delete, R.drawable.ic_circled_checkmark, 0, title)
        // Bold styling and the success colour are applied only if the notice is visible after its
        // text is set; otherwise only the text and drawable change.
        if (notice.isVisible) {
            notice.setTypeface(notice.typeface, Typeface.BOLD)
            notice.setTextColor(notice.context.getColor(R.color.success))
        }
    }

    private fun setupRecycler() {
        val resourceProvider = ResourceProvider.create(requireContext())
        // A row click passes the clicked item to the view model's selectInstitution.
        this.adapter = ClickableListAdapter(resourceProvider) {
            viewModel.selectInstitution(it)
        }
        with(viewBinding.institutionRecyclerView) {
            adapter = this@LandingFragment.adapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        with(viewBinding.transferDescription) {
            // Link data clicked in this text is opened by UrlLauncher through WeakClickListener.
            setLinkedText(R.string.landing_transfer_description, WeakClickListener(this@LandingFragment))
        }
    }

    /**
     * Shows or hides the list, the booster description and the add-account suggestion together
     * from a single flag.
     */
    private fun setContentVisibility(visible: Boolean) {
        with(viewBinding) {
            institutionRecyclerView.visibility = if (visible) View.VISIBLE else View.GONE
            boosterManagementDescription.visibility = if (visible) View.VISIBLE else View.GONE
            addAccountSuggestion.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Assigned in setupRecycler; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ClickableListAdapter

    // Holds the fragment weakly so the link span does not keep it alive
    class WeakClickListener(fragment: Fragment) : ClickDataListener {
        private val reference: WeakReference<Fragment> = WeakReference<Fragment>(fragment)
        override fun onClickData(clickData: String) {
            // If the fragment has already been garbage collected, the click does nothing.
            val fragment = reference.get()
            if (fragment != null) {
                UrlLauncher.openAnyLink(fragment.requireContext(), clickData)
            }
        }

    }
}
