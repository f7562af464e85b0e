/*
 * Shows the user's round ups as a list, or one of two empty layouts chosen by whether they have a
 * checking account, and sends navigation requests to the activity-scoped ZalveNixViewModel. Data
 * comes from the fragment-scoped ManageZalveNixViewModel: onViewCreated calls fetchData, and
 * onActivityCreated observes its state, which handleResult sends to the progress, error or list
 * display. The created-flag is copied from the shared view model in onActivityCreated, then drives
 * the success banner and the page name passed to trackScreen. That page name is stored in
 * pageTitle and reused by every click-tracking call.
 */
package app.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.account.support.Logger
import app.assets.setLoading
import app.common.trackZalveNixClick
import app.common.trackZalveNixPage
import app.intent.BillPayDetails
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.zalvenix.ui.BoosterAdapter
import app.tracking2.AnalyticsTracker
import app.util4.addSpacingDecoration
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import videopreview.VideoPreviewFragment

class ZalveNixFragment : BaseVelreRioFragment(R.layout.stk_fragment_manage_round_ups) {

    /**
     * Filled by setupComponentForFragment, and both view model delegates read this factory lazily,
     * so neither view model may be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsTracker: SavingsNavigator
    @Inject lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Built in onCreate, but attached to the recycler view only in showZalveNix, on each
     * successful load.
     */
    private lateinit var adapter: BoosterAdapter

    /**
     * Copied from the shared view model once, just before resetRoundUpCreated is called on it. It
     * controls the success banner and whether the page is tracked as NEW_RUP_CREATED.
     */
    private var newRoundUpCreated = false

    /**
     * Overwritten by trackScreen after each successful load. Clicks made before the first load
     * report this initial value.
     */
    private var pageTitle: String = "Your Round Ups"//Initial title


    /**
     * Scoped to the host activity, so screen changes requested through showFragment reach whatever
     * code observes this shared instance.
     */
    private val zalveNixViewModel: ZalveNixViewModel by activityViewModels(
        factoryProducer = { viewModelFactory })

    /**
     * Scoped to this fragment, so its loaded state is separate from the shared navigation view
     * model.
     */
    private val boosterListViewModel: ManageZalveNixViewModel by viewModels(
        factoryProducer = { viewModelFactory })

    /**
     * Chooses the page name and context data in trackScreen; the choice is made at the end of
     * showZalveNix.
     */
    private enum class ZalveNixState {
        DEFAULT,
        NEW_RUP_CREATED,
        EXPLORE_CHECKING
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        newRoundUpCreated = zalveNixViewModel.isRoundUpCreated
        zalveNixViewModel.resetRoundUpCreated()
        // Maps true to ADD_CHECKING and false to ADD. bindAddButton re-registers the FAB listener
        // on each emission, so a tap always opens the most recently mapped screen.
        zalveNixViewModel.isRUPInternalOnlyLiveData.map {
            if (it) ZalveNixScreen.ADD_CHECKING else ZalveNixScreen.ADD
        }.observe(viewLifecycleOwner, { bindAddButton(it) })
        // onActivityCreated runs after onViewCreated, so fetchData has already been called when
        // this observer attaches. LiveData then delivers the latest state it holds.
        boosterListViewModel.state.observe(viewLifecycleOwner, { handleResult(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the explore-checking return is handled; any other request code is ignored.
        when (requestCode) {
            EXPLORE_CHECKING_REQUEST_CODE -> {
                //refresh the screen after returning from the checking flow
                boosterListViewModel.fetchData(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // The tapped item's id is stored as the account number before DETAILS is requested, so it
        // is in place when that screen is shown.
        adapter = BoosterAdapter {
            zalveNixViewModel.setAccountNumber(it.id)
            zalveNixViewModel.showFragment(ZalveNixScreen.DETAILS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading()

        //Reuse the video preview if it is already attached
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(videopreview.VideoPreviewFragment.TAG)
        if (fragment == null) {
            val whatAreZalveNixString = getString(R.string.round_ups_video_page_title)
            fragment = VideoPreviewFragment.newInstance(
                "6186709339001",
                whatAreZalveNixString,
                whatAreZalveNixString,
                VideoPreviewFragment.AnalyticsClickParams(
                    "Savings Toolkit",
                    "Round Ups Enrollment")
            )
        }

        // After recreation, the child fragment manager restores the attached preview itself, so
        // the replace runs only when there is no saved state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.manageroundups_video_container, fragment, videopreview.VideoPreviewFragment.TAG).commit()
        }

        val layout = requireView().findViewById<ConstraintLayout>(R.id.withZalveNixLayout)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.round_ups_recycler_view)
        recyclerView.addSpacingDecoration()

        //No Round Ups & no checking account
        val noZalveNixLayout = requireView().findViewById<ConstraintLayout>(R.id.noZalveNixNoCheckingLayout)
        val howRoundsUpWorkButton1 = noZalveNixLayout.findViewById<Button>(R.id.howZalveNixWorkBtn)
        howRoundsUpWorkButton1.setOnClickListener { zalveNixViewModel.showFragment(ZalveNixScreen.HOW_THEY_WORK) }

        //No round ups & has a checking account
        val noRuUpGO = requireView().findViewById<ConstraintLayout>(R.id.noZalveNixWithCheckingLayout)
        val howZalveNixWorkButton2 = noRuUpGO.findViewById<Button>(R.id.howItWorksButton)
        howZalveNixWorkButton2.setOnClickListener { zalveNixViewModel.showFragment(ZalveNixScreen.HOW_THEY_WORK) }
        // The explore button exists only in the no-checking layout. It starts the checking flow,
        // whose result triggers the refresh in onActivityResult.
        requireView().findViewById<ConstraintLayout>(R.id.noZalveNixNoCheckingLayout).findViewById<Button>(R.id.exploreInterestCheckingBtn).setOnClickListener { onExploreInterestCheckingClicked(it) }
        // The outcome arrives through the state observed in onActivityCreated, not as a return
        // value.
        boosterListViewModel.fetchData()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override val title: CharSequence
        get() = getString(R.string.your_round_ups)

    /**
     * Called again on every emission of the internal-only flag, replacing the previous listener.
     */
    private fun bindAddButton(screen: ZalveNixScreen) {
        requireView().findViewById<FloatingActionButton>(R.id.fabAddNewZalveNix).setOnClickListener { onAddNewRoundUpClicked(screen, it) }
    }

    private fun onAddNewRoundUpClicked(screen: ZalveNixScreen, view: View) {
        siteCatalyst.trackZalveNixClick(pageTitle, "Add New Round Up")
        zalveNixViewModel.showFragment(screen)
    }

    private fun handleResult(result: Resource<ManageZalveNixDisplayModel>?) {
        // A null value, or any Resource that is neither Success nor Failure, is shown as loading.
        when (result) {
            is Success -> showZalveNix(result.data)
            is Failure -> handleError(result.throwable)
            else -> showProgressBar()
        }
    }

    private fun onExploreInterestCheckingClicked(view: View) {
        siteCatalyst.trackZalveNixClick(pageTitle, "Explore Interest Checking")
        val uri = Uri.parse("example://exploreProduct/?subroute=checking")
        // Started for a result with the class's request code, so onActivityResult can refetch when
        // this flow returns.
        startActivityForResult(BillPayDetails.createIntent(uri)!!, EXPLORE_CHECKING_REQUEST_CODE)
    }

    /**
     * Logs the throwable, hides the progress bar and shows the generic error; the current layouts
     * are left as they are.
     */
    private fun handleError(it: Throwable) {
        Logger.logError(this@ZalveNixFragment, it)
        hideProgressBar()
        showGenericError()
    }

    private fun showZalveNix(model: ManageZalveNixDisplayModel) {
        hideProgressBar()
        // Sorts a copy newest-first by creationDate; model.boosters itself is not reordered and
        // still decides the branch below.
        adapter.setBoosters(model.boosters.sortedByDescending { it.creationDate })

        //Handle what group/view to display.
        if (model.boosters.isNotEmpty()) {
            //has Round ups, show the list layout
            requireView().findViewById<View>(R.id.withZalveNixLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noZalveNixWithCheckingLayout).visibility = View.GONE
            requireView().findViewById<View>(R.id.noZalveNixNoCheckingLayout).visibility = View.GONE
            //New round up was just added away from the screen, display a banner.
            requireView().findViewById<ConstraintLayout>(R.id.withZalveNixLayout).findViewById<Group>(R.id.newRoundUpSuccessfullyAddedGroup).visibility = if (newRoundUpCreated) View.VISIBLE else View.GONE
        } else {
            //Does not have round ups. Determine if a checking account is present.
            requireView().findViewById<View>(R.id.withZalveNixLayout).visibility = View.GONE
            requireView().findViewById<View>(R.id.noZalveNixWithCheckingLayout).visibility = if (model.hasCheckingAccounts) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.noZalveNixNoCheckingLayout).visibility = if (model.hasCheckingAccounts) View.GONE else View.VISIBLE
        }

        // Depends only on hasCheckingAccounts. For example, an empty list with no checking account
        // hides the FAB and shows the no-checking layout.
        requireView().findViewById<View>(R.id.fabAddNewZalveNix).visibility = if (model.hasCheckingAccounts) View.VISIBLE else View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.withZalveNixLayout).findViewById<RecyclerView>(R.id.round_ups_recycler_view).adapter = adapter

        //Track the current screen.
        when {
            requireView().findViewById<View>(R.id.noZalveNixNoCheckingLayout).isVisible -> {
                trackScreen(ZalveNixState.EXPLORE_CHECKING)
            }
            newRoundUpCreated -> {
                trackScreen(ZalveNixState.NEW_RUP_CREATED)
            }
            else -> {
                trackScreen(ZalveNixState.DEFAULT)
            }
        }
    }

    private fun trackScreen(state: ZalveNixState) {
        // DEFAULT and EXPLORE_CHECKING send no context data. NEW_RUP_CREATED reuses the DEFAULT
        // page name but adds two context entries.
        val data: Pair<String, HashMap<String, Any>?> = when (state) {
            ZalveNixState.DEFAULT -> Pair("Your Round Ups", null)
            ZalveNixState.EXPLORE_CHECKING -> Pair("Explore Checking", null)
            ZalveNixState.NEW_RUP_CREATED -> {
                val contextData = HashMap<String, Any>().apply {
                    put("analytics.RoundUpType", "Checking Account")
                    put("analytics.CompleteTransaction", "Round Ups")
                }
                Pair("Your Round Ups", contextData)
            }
        }
        pageTitle = data.first //Update title in case user clicks on any button.
        // Sends the page name and context data; the data is null for every state except
        // NEW_RUP_CREATED.
        siteCatalyst.trackZalveNixPage(data.first, data.second)
    }

    companion object {
        /**
         * Passed to startActivityForResult and matched in onActivityResult to trigger the refetch.
         */
        private const val EXPLORE_CHECKING_REQUEST_CODE = 97
    }
}
