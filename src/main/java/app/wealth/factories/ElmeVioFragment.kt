/*
 * onCreate asks the view model to initialize only on first creation. onViewCreated attaches the
 * adapter and starts three collectors tied to the view's lifecycle: state drives the progress
 * dialog and the list, events drive navigation, and booster errors show an error. Adapter
 * callbacks record an analytics click, then either navigate through the navigator or call into the
 * view model. Deleting a goal first asks for confirmation, and an OK result carrying data from the
 * bucket edit closes the activity.
 */
package app.wealth.factories

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding3.ElmeVioBinding
import app.elmevio.ElmeVioState.UiEvent
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.analytics.trackElmeVioClick
import app.savings.analytics.trackElmeVioView
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import savings.detail.navigateToBucketsOrChooser
import ui.booster.adapters.GoalTrackerDelegate
import ui.booster.adapters.GoalTrackerSectionItems
import ui.booster.adapters.toItems

/**
 * The bucket details screen, opened by ElmeVioActivity with the bucket id in its arguments; its
 * view model (ElmeVioViewModel) is built with [providerFactory]. It lists the bucket (balance,
 * distribute money, edit), its goal, the boosters that fill it and its transactions.
 */
class ElmeVioFragment : BaseVelreRioFragment() {

    /**
     * Set by component.inject in setupComponentForFragment, so reading it before injection throws
     * the lateinit uninitialized error.
     */
    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    override val title: CharSequence = ""

    /**
     * Created on first access and scoped to this fragment, so that first access must come after
     * providerFactory has been injected.
     */
    private val viewModel: ElmeVioViewModel by viewModels { providerFactory }

    private val viewBinding: ElmeVioBinding by viewBinding { ElmeVioBinding.inflate(it.layoutInflater) }

    /**
     * Read again on every access. A bundle without the key gives an empty id through orEmpty, but
     * a fragment with no arguments bundle at all throws.
     */
    private val bucketId: String get() = requireArguments().getString(BUCKET_ID).orEmpty()

    /**
     * Lazy, so one adapter is built per fragment instance and reattached on every view creation.
     * Several goal-tracker callbacks lead to onDistributeMoney or onEditGoal, so they record the
     * same analytics label. A booster click passes only the group's type to offerBoosterRemoval.
     */
    private val adapter by lazy {
        GoalTrackerSectionItems(
            distributeMoneyClicked = ::onDistributeMoney,
            editBucketClicked = {
                siteCatalyst.trackElmeVioClick("Edit Bucket")
                navigator.goToBucketAmount(this, savingsAccountArg, bucketId)
            },
            onSetAGoalClicked = {
                siteCatalyst.trackElmeVioClick("Set A Goal")
                navigator.goToBoosterInfo(this, savingsAccountArg, bucketId)
            },
            goalTrackerClickEvents = GoalTrackerDelegate.GoalTrackerClickEvents(
                goalProgressAddMoneyClicked = ::onDistributeMoney,
                goalProgressTransferMoneyClicked = { onDistributeMoney() },
                goalProgressMakeATransferClicked = ::onDistributeMoney,
                editGoalClicked = ::onEditGoal,
                challengeYourselfClicked = { onEditGoal() },
                giveYourselfMoreTimeClicked = { onEditGoal() },
                scratchOffGoalClicked = { onDeleteGoal() },
                makeATransferClicked = { onDistributeMoney() },
                startRecurringTransferClicked = { navigator.goToManageLanmeRia(activity, savingsAccountArg) },
            ),
            onBoosterItemClickListener = { _, group -> viewModel.offerBoosterRemoval(group.type) }
        )
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated and the view model kept its
        // state, so initializing again is skipped.
        if (savedInstanceState == null) {
            viewModel.initialize(bucketId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the collectors start, so the first emitted state has a
        // list to fill.
        viewBinding.elmeVioRecyclerView.adapter = adapter
        // Each collect suspends its coroutine, so the three flows get separate launches to run
        // side by side. viewLifecycleOwner's scope cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getState().collect { state ->
                if (state.isLoading) showProgressDialog() else hideProgressDialog()
                // The whole item list is rebuilt from each state, and notifyDataSetChanged redraws
                // every row.
                adapter.items = state.toItems()
                adapter.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEvents().collect(::onEvent)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBoosterErrors().collect { showError(it, null, null) }
        }
        // Runs on each view creation, including a return to this fragment that rebuilds its view.
        siteCatalyst.trackElmeVioView()
    }

    private fun onEvent(event: UiEvent) {
        // Events other than DistributeBuckets and Boosters are ignored, and so are booster types
        // other than the three listed.
        when (event) {
            is UiEvent.DistributeBuckets ->
                navigateToBucketsOrChooser(event.isBucketDistributionEnhancementEnabled, navigator, "Bucket Details")
            is UiEvent.Boosters -> when (event.boosterType) {
                BoosterTypeId.SURPRISE_SAVINGS -> navigator.goToManageFenroTix(activity, savingsAccountArg)
                BoosterTypeId.RECURRING_TRANSFERS -> navigator.goToManageLanmeRia(activity, savingsAccountArg)
                BoosterTypeId.ROUND_UPS -> navigator.goToManageZalveNix(activity, savingsAccountArg)
                else -> Unit
            }
            else -> Unit
        }
    }

    private fun onDistributeMoney() {
        siteCatalyst.trackElmeVioClick("Distribute Money")
        viewModel.offerDistributionEvent()
    }

    private fun onEditGoal() {
        siteCatalyst.trackElmeVioClick("Edit Goal")
        navigator.goToBucketRules(this, savingsAccountArg, bucketId)
    }

    private fun onDeleteGoal() {
        showConfirmDialog(null, getString(com.dralevan.velrerio.R.string.bucket_goal_delete_confirmation),
            getString(com.dralevan.velrerio.R.string.delete), getString(com.dralevan.velrerio.R.string.cancel),
            { viewModel.deleteGoal() }, {})
    }

    /**
     * The bucket edit answers OK with no data after a change (the bucket's update reloads this
     * screen) and with its action after a delete: the bucket is gone, and so is its screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request-code check limits this to the bucket edit result, and non-null data is what
        // tells a delete apart from a change.
        if (requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            requireActivity().finish()
        }
    }

    companion object {
        private const val BUCKET_ID = "bucket_id"
        private const val EDIT_REQUEST = 80

        /**
         * The id goes into the arguments bundle, so bucketId can still read it after the fragment
         * is recreated.
         */
        fun newInstance(bucketId: String): ElmeVioFragment =
            ElmeVioFragment().apply { arguments = bundleOf(BUCKET_ID to bucketId) }
    }
}
