/*
 * Shows statement delivery settings as a list and relays changes to a presenter. onCreate creates
 * the presenter, onViewCreated builds the adapter and RecyclerView and then asks the presenter to
 * load customer info, and the presenter answers through showEntries with rows or showDetail with
 * an error dialog. Row callbacks from the adapter open a bottom sheet for the paperless switch,
 * pass the e-statement switch to the presenter, or dial the invest phone number. The companion
 * factories store a flag in the arguments that decides whether the title is shown.
 */
package app.statements2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.assets.dismissDialog
import app.bank.data.ServiceError
import app.dialog2.LoadingView
import app.intent.IntentFactory2
import app.statements.EntriesView
import app.statements.StatementsSettingsPresenter
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.StatementsSettingsBinding
import ui.statements.StatementsSettingsAdapter

class StatementsSettingsFragment : BaseFragment(), EntriesView {

    /**
     * The binding is inflated from the fragment's layoutInflater, and onCreateView returns its
     * root, so initView works on the same views that are on screen.
     */
    private val viewBinding: StatementsSettingsBinding by viewBinding { fragment ->
        StatementsSettingsBinding.inflate(fragment.layoutInflater)
    }
    /**
     * Created in onCreate and detached in onDestroy; every call goes through a null-safe access.
     */
    private var presenter : StatementsSettingsPresenter? = null
    /**
     * Set in initView and cleared in onDestroy, so showEntries does nothing after destruction.
     */
    private var adapter : StatementsSettingsAdapter? = null

    private fun initView() {
        adapter = StatementsSettingsAdapter(object : StatementsSettingsAdapter.StatementsSettingsAdapterClickListener {
            override fun onPaperlessChanged(checked: Boolean) {
                showPaperlessDialog(checked)
            }

            override fun onEStatementChanged(checked: Boolean) {
                presenter?.let { presenter -> presenter.setOnlineDelivery(checked) }
            }

            override fun onWealthMessageClick() {
                val phone: String? = EnvironmentSettings.getInvestPhone()
                // When no invest phone is configured, an empty string is passed to the dialer
                // helper.
                NavigationHelper.dialPhoneNumber(requireActivity(), phone ?: "")
            }
        })
        viewBinding.recyclerView.apply {
            // The `this@` qualifier is needed because inside apply, a bare `adapter` would mean
            // the RecyclerView's own property.
            adapter = this@StatementsSettingsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, refreshing the rows through setItems does not animate them.
            itemAnimator = null
        }
    }

    override fun showEntries(items: ArrayList<ListItem2>) {
        adapter?.setItems(items)
    }

    override fun showDetail(apiError: ServiceError) {
        LoadingView.DialogDefaults.showDialog(
            this,
            getString(R.string.something_went_wrong),
            apiError.message, null, null, false, null, null, null, null, 508, null)
    }

    ////////////////////////////////////////////////////////////////
    //////////                 PRIVATE METHODS          ////////////
    ////////////////////////////////////////////////////////////////

    private fun showPaperlessDialog(eStatementsEligible: Boolean) {
        val title: String
        val message: String
        // This receives the switch's checked state from onPaperlessChanged: true shows the
        // online-only texts, and false shows the paper-and-online texts.
        if (eStatementsEligible) {
            title = getString(R.string.title_online_only)
            message = getString(R.string.statements_settings_online_only_text)
        } else {
            title = getString(R.string.title_paper_and_online)
            message = getString(R.string.statements_settings_online_paperless_title)
        }

        // The sheet is shown with a null tag on the parent fragment manager.
        PaperlessSettingsBottomSheet.newInstance(title, message)
            .show(parentFragmentManager, null)
    }

    //////////////////////////////////////////////////////////////////
    ////////////////   OVERRIDES AND LIFECYCLE METHODS   ////////////
    //////////////////////////////////////////////////////////////////

    public override val title: CharSequence get() = when(arguments?.getBoolean("withTitile", true) == true) {
        // Missing arguments or a missing "withTitile" key count as true, so newInstance() and
        // createWithTitle() show the title, and only createWithTitle(false) gives an empty one.
        true -> getString(R.string.paperless_settings)
        else -> ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This runs after initView so that rows arriving through showEntries find an adapter.
        presenter?.loadCustomerInfo()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dismissDialog()
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        presenter = StatementsSettingsPresenter(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments, leaving only the
        // help menu.
        menu.clear()
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached after super.onDestroy so it stops reporting to this view.
        presenter?.detach()
        adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            // If create returns null, nothing is started, but the click is still reported as
            // handled.
            IntentFactory2.create(12)?.run {
                startActivity(this)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    ////////////////////////////////////////////////////////////////////
    ////////                STATIC METHODS AND CLASSES       /////////
    ///////////////////////////////////////////////////////////////////

    companion object {

        /**
         * The flag is stored under the "withTitile" key, the same key the title getter reads.
         */
        fun createWithTitle(withTitle: Boolean = true) = StatementsSettingsFragment().apply {
            arguments = bundleOf(
                "withTitile" to withTitle
            )
        }

        /**
         * This lets Java callers use StatementsSettingsFragment.newInstance() without the
         * Companion qualifier.
         */
        @JvmStatic
        fun newInstance() = createWithTitle()
    }
}
