/*
 * Shows the savings analysis screen. Once the view exists it observes the account info from the
 * view model. Each successful result builds a three-tab pager from the current balance and APY,
 * opens the page index that newInstance stored in the fragment arguments, and reports that page to
 * analytics. Later tab selections hide the keyboard and are tracked the same way. Injection
 * through setupComponentForFragment must run before viewModel is first read, because its factory
 * is a lateinit field.
 */
package analysis

import accounts.model.AccountInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewpager.widget.ViewPager
import app.account.support.Logger
import app.assets.NavigationHelper
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.transactions.di.SavingsAccountViewModel
import args.MissingArgumentException
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Landing screen of the savings analysis with the growth, performance and potential tabs.
 */
class AnalysisLandingFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var presenter: SavingsNavigator

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private val viewModel: SavingsAccountViewModel by viewModels { vmFactory }

    /**
     * Held so bindEvents can remove the previous listener before adding a new one; null until the
     * first successful result.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.stk_fragment_analysis_landing, container, false)
    }

    override fun onDestroyView() {
        // Drops the adapter, which holds childFragmentManager, before the view is torn down; a
        // later successful result builds a fresh one.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flow is observed as LiveData tied to viewLifecycleOwner, so updates stop when the
        // view is destroyed and start again with a new view.
        viewModel.observeBuckets().asLiveData().observe(viewLifecycleOwner) { onUiStateChanged(it) }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override val title: CharSequence
        get() = getString(R.string.analysis)

    private fun onUiStateChanged(resource: Resource<AccountInfo>) {
        // Success and Failure both hide the progress bar; any other resource state, such as one
        // still loading, shows it.
        when (resource) {
            is Success -> with(resource.data) {
                hideProgressBar()
                setupViewPager(currentBalance, accountAPY)
            }
            is Failure -> {
                hideProgressBar()
                Logger.error(this, resource.throwable)
                showGenericError()
            }
            else -> showProgressBar()
        }
    }

    // Kept in the fragment arguments under the property name; reading it fails when it was never set.
    private var pageId: Int by object : ReadWriteProperty<Fragment, Int> {
        // Creates an empty Bundle when none exists so requireArguments cannot throw; only a
        // missing key raises MissingArgumentException.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val key = property.name
            val fragment = this@AnalysisLandingFragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            val bundle = fragment.requireArguments()
            if (!bundle.containsKey(key)) {
                throw MissingArgumentException(key)
            }
            // The cast relies on setValue being the only writer, which always stores an Int.
            return bundle.get(key) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            val fragment = this@AnalysisLandingFragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            val bundle = fragment.requireArguments()
            // Merges a one-entry bundle, so other arguments are kept and an earlier pageId is
            // replaced.
            bundle.putAll(bundleOf(property.name to value))
        }
    }

    private fun setupViewPager(accountBalance: BigDecimal, accountApy: String) {
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            AnalysisPagerAdapter(
                context = requireContext(),
                accountAPY = accountApy,
                accountBalance = accountBalance,
                fragmentManager = childFragmentManager
            )

        // A limit of 3 is at least the page count, so all three pages stay created while the user
        // switches tabs.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        // The tabs take their titles from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // Runs on every successful result; bindEvents removes the old listener first, so listeners
        // do not pile up.
        bindEvents()

        // Read once into a local, so the argument lookup and its possible exception happen once;
        // for newInstance(2) this opens and tracks the Potential tab.
        val pageId = this.pageId
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = pageId

        // track tab selection on initial state
        trackTabSelection(pageId)
    }

    private fun bindEvents() {
        tabListener?.let { requireView().findViewById<TabLayout>(R.id.tabs).removeOnTabSelectedListener(it) }
        requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                NavigationHelper.hideKeyboard(activity, view)

                // Uses the tab layout's selected position rather than the tab argument; position 1
                // reports Performance.
                trackTabSelection(requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }.also { tabListener = it })
    }

    private fun trackTabSelection(pagePosition: Int) {
        // Positions outside 0 to 2 send no event.
        when (pagePosition) {
            0 -> AnalyticsTracker.getInstance().trackState("Growth", "Savings Toolkit", "Performance Breakdown")
            1 -> AnalyticsTracker.getInstance().trackState(
                "Performance",
                "Savings Toolkit",
                "Performance Breakdown"
            )
            2 -> AnalyticsTracker.getInstance().trackState(
                "Potential",
                "Savings Toolkit",
                "Performance Breakdown"
            )
        }
    }

    companion object {

        /**
         * Sets pageId on a fresh instance, so the argument exists before the fragment is attached;
         * without it setupViewPager throws.
         */
        fun newInstance(pageId: Int): AnalysisLandingFragment {
            return AnalysisLandingFragment().also { it.pageId = pageId }
        }
    }
}
