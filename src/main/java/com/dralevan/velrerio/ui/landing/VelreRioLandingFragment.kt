/*
 * Shows a landing screen of booster groups, buckets, growth and projection panels, plus lists of
 * accounts and institutions that need reconnecting. A presenter drives it by calling back through
 * the LandingView setters and navigation methods. setupComponentForFragment injects the
 * dependencies, and the presenter is then built on first use from the injected factory.
 * onViewCreated adds the video child fragment, registers result listeners, builds the adapters and
 * wires clicks before calling presenter.init, so the adapters exist before data is pushed.
 * Reconnect actions show a notice bottom sheet, and its result, keyed by request code, is handed
 * to the presenter inside a coroutine.
 */
package com.dralevan.velrerio.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.PagerSnapHelper

import app.account.support.Logger
import app.analytics4.trackPageClick
import app.binding3.LandingBinding as StkFragmentLandingBinding
import app.booster.ui.BoosterAdapter
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.bucket2.BankItemAdapter as PlaidAccountNeedsAttentionAdapter
import app.savings.bucket2.BucketLandingAdapter
import app.savings.bucket2.BucketViewHolder
import app.savings.bucket2.LandingBucket
import app.tracking2.AnalyticsTracker
import app.zelle.institution.DisconnectedAggregatedInstitution
import app.zelle.institution.DisconnectedInstitutionAdapter as DisconnectedAggregatedInstitutionsAdapter
import account5.BoosterAccount
import account5.BoosterGroupBase
import account5.Performance
import account5.UiBucket
import args.MissingArgumentException
import notice.NoticeBottomSheetFragment
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags
import videopreview.VideoPreviewFragment

import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkTokenConfiguration

import javax.inject.Inject

import kotlinx.coroutines.launch

@Keep
class VelreRioLandingFragment : BaseVelreRioFragment(), LandingView {
    /**
     * Fixed text and keys; ROUTING_NUMBER, ACCOUNT_NUMBER and AGGREGATOR_CONNECTION_ID are the
     * bundle keys read from the notice-sheet results in setFragmentResultHandler.
     */
    companion object {
        /**
         * Tag under which the video child fragment is committed and later looked up, so a
         * recreated view finds the restored instance instead of building a new one.
         */
        private const val VIDEO_TAG = "stk_landing_buckets_video"
        private const val SNACKBAR_MESSAGE_MOCK_DATA = "Cannot navigate while using STK Mock Data"
        private const val ROUTING_NUMBER = "routingNumber"
        private const val ACCOUNT_NUMBER = "accountNumber"
        private const val AGGREGATOR_CONNECTION_ID = "aggregatorConnectionId"
    }

    /**
     * Every lateinit field is set only by component.inject in setupComponentForFragment; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var siteCatalyst: AnalyticsTracker

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    internal lateinit var presenterFactory: LandingContract.PresenterFactory

    /**
     * Built when first used after an injection, from that component's presenterFactory (its
     * service starts loading the account's data when made, so not before the view subscribes);
     * touching it before setupComponentForFragment runs would throw.
     */
    private var landingPresenter: LandingContract? = null
    /**
     * Example: the first read after injection finds null, calls createPresenter(this) and caches
     * the result; later reads return that cached instance until setupComponentForFragment clears
     * it.
     */
    private val presenter: LandingContract
        get() = landingPresenter ?: presenterFactory.createPresenter(this).also { landingPresenter = it }

    @Inject
    internal lateinit var isBucketGoalsEnabled: IsBucketGoalsEnabledUseCase

    @Inject
    internal lateinit var isPlaidEnabledUseCase: PlaidAggregationFlags

    @Inject
    internal lateinit var isPlaidKillSwitchEnabledUseCase: PlaidKillSwitchFlags

    /**
     * The adapters are nullable so onDestroy can drop them; setBuckets and setBoosters use safe
     * calls and do nothing once they are null.
     */
    private var boosterGroupAdapter: BoosterAdapter? = null
    private var bucketAdapter: BucketLandingAdapter? = null
    private var invalidPlaidMembersAdapter: PlaidAccountNeedsAttentionAdapter? = null
    private var disconnectedAggregatedInstitutionsAdapter: DisconnectedAggregatedInstitutionsAdapter? = null

    private val viewBinding: StkFragmentLandingBinding by ViewBindingFactory.create(this) { fragment ->
        StkFragmentLandingBinding.inflate(fragment.layoutInflater)
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
        landingPresenter = null
    }

    /**
     * One shared listener handed to growthPerformanceView on each setGrowthView call; taps are
     * gated by the mock-data check like the buttons.
     */
    private val infoIconClickListener = View.OnClickListener {
        checkIsUsingMockData { presenter.onManageClicked() }
    }

    /**
     * Called from onViewCreated after initView; each handler is wrapped in checkIsUsingMockData,
     * so no presenter call or tracking happens while mock data is on.
     */
    private fun bindEvents() {
        viewBinding.apply {
            jalbeRoButton.setOnClickListener {
                checkIsUsingMockData { presenter.onAddBucketClicked() }
            }

            performanceBreakdownButton.setOnClickListener {
                checkIsUsingMockData { presenter.onResume() }
            }

            setUpBucketsTextView.setOnClickListener {
                checkIsUsingMockData {
                    presenter.onPause()
                    siteCatalyst.trackPageClick(
                        pageName = "Transaction Summary",
                        clickName = "Add Buckets and Goals"
                    )
                }
            }

            viewProjectionButton.setOnClickListener {
                checkIsUsingMockData { presenter.onStart() }
            }
        }
    }

    /**
     * onBucketSelected is gated by the mock-data check, while onSetGoalsRequested navigates and
     * tracks without it.
     */
    private val bucketClickListener = object : BucketViewHolder.OnBucketClickListener {
        override fun onBucketSelected(bucket: UiBucket) {
            checkIsUsingMockData { presenter.onBucketClicked(bucket) }
        }

        override fun onSetGoalsRequested(bucket: UiBucket) {
            // savingsAccountArg is read from the fragment arguments at click time, so a missing
            // account id throws here rather than at view creation.
            navigator.goToBoosterInfo(this@VelreRioLandingFragment, savingsAccountArg, bucket.id)
            siteCatalyst.trackPageClick(
                pageName = "Transaction Summary",
                clickName = "Add Goal"
            )
        }
    }

    /**
     * Example: with isVelreRioUseMockData true, a tap shows the snackbar text and next never runs;
     * with it false, next runs at once on the calling thread.
     */
    private fun checkIsUsingMockData(next: () -> Unit) {
        if (FeatureManager.isVelreRioUseMockData()) {
            showSnackBar(SNACKBAR_MESSAGE_MOCK_DATA)
        } else {
            next.invoke()
        }
    }

    /**
     * Builds all four adapters and attaches them; must run before presenter.init so that
     * setBuckets, setBoosters and the Plaid setters find their adapters in place.
     */
    private fun initView() {
        boosterGroupAdapter = BoosterAdapter { _, item ->
            presenter.onBoosterClicked(item)
        }

        viewBinding.boosterGroupsRecyclerView.apply {
            setHasFixedSize(true)
            adapter = boosterGroupAdapter
            // Makes scrolling settle on a single booster group item instead of stopping between
            // items.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        bucketAdapter = BucketLandingAdapter(isBucketGoalsEnabled, bucketClickListener)
        viewBinding.bucketsRecyclerView.apply {
            // Not of fixed size: the list grows and shrinks with the buckets added and deleted.
            adapter = bucketAdapter
            // Snapping is added only when bucket goals are enabled; otherwise the bucket list
            // scrolls freely.
            if (isBucketGoalsEnabled.isEnabled()) {
                PagerSnapHelper().attachToRecyclerView(this)
            }
        }

        // A tap only opens the notice sheet through onMigrateAccountToPlaid; the migration itself
        // runs when that sheet returns a result to the listener in setFragmentResultHandler.
        invalidPlaidMembersAdapter = PlaidAccountNeedsAttentionAdapter(itemClick = { boosterAccount ->
            checkIsUsingMockData {
                onMigrateAccountToPlaid(boosterAccount)
            }
        })
        disconnectedAggregatedInstitutionsAdapter = DisconnectedAggregatedInstitutionsAdapter { invalidMember ->
            checkIsUsingMockData {
                // Example: with the kill switch on, the result is false whatever the aggregation
                // flag says; with the kill switch off and aggregation on, it is true. When false,
                // the tap does nothing.
                val isPlaidEnabled =
                    !isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled() &&
                            isPlaidEnabledUseCase.isAggregationEnabled()
                if (isPlaidEnabled) {
                    onReconnectPlaidAccount(invalidMember.aggregatorConnectionId)
                }
            }
        }

        viewBinding.plaidManageAccountsRecyclerView.apply {
            adapter = invalidPlaidMembersAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            setHasFixedSize(true)
        }

        viewBinding.disconnectedAggregatedInstitutionsRecyclerView.apply {
            adapter = disconnectedAggregatedInstitutionsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            setHasFixedSize(true)
        }

        // The dedicateSavings block is shown, and the set-up text set to the add-a-bucket string,
        // only when bucket goals are off.
        if (isBucketGoalsEnabled.isEnabled()) {
            viewBinding.dedicateSavings.visibility = View.GONE
        } else {
            viewBinding.dedicateSavings.visibility = View.VISIBLE
            viewBinding.setUpBucketsTextView.text = getString(R.string.add_a_bucket)
        }
    }

    /**
     * Null account or routing numbers go to the sheet as empty strings; the request code must
     * equal the key registered in setFragmentResultHandler for the result to reach the presenter.
     */
    private fun onMigrateAccountToPlaid(booster: BoosterAccount) {
        NoticeBottomSheetFragment.newInstance(
            titleStringId = R.string.important_notice,
            contentStringId = R.string.begin_adding_process,
            requestCode = "REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL",
            accountNumber = booster.accountNumber.orEmpty(),
            routingNumber = booster.routingNumber.orEmpty(),
            analyticsParams = getAnalyticsParams()
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    private fun onReconnectPlaidAccount(aggregatorConnectionId: String) {
        NoticeBottomSheetFragment.newInstance(
            titleStringId = R.string.important_notice,
            contentStringId = R.string.begin_adding_process,
            requestCode = "REQUEST_CODE_REAGGREGATE_INSTITUTION",
            aggregatorConnectionId = aggregatorConnectionId,
            analyticsParams = getAnalyticsParams()
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    /**
     * Both notice sheets get the same analytics values, and a new object is built on each call.
     */
    private fun getAnalyticsParams() = NoticeBottomSheetFragment.AnalyticsParams(
        pageName = "Savings Toolkit", subChannel = "Plaid Information Disclosure", clickName = "Continue"
    )

    /**
     * The Fragment extension registers on parentFragmentManager, the same manager the notice
     * sheets are shown on, so results they set under these keys arrive here once this fragment is
     * at least started.
     */
    private fun setFragmentResultHandler() {
        setFragmentResultListener("REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL") { _, bundle ->
            val accountNumber = bundle.getString(ACCOUNT_NUMBER) ?: ""
            val routingNumber = bundle.getString(ROUTING_NUMBER) ?: ""
            // The coroutine runs in the fragment's lifecycleScope, not the view's, so it is
            // cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch {
                presenter.migrateAccountToPlaid(accountNumber, routingNumber)
            }
        }

        setFragmentResultListener("REQUEST_CODE_REAGGREGATE_INSTITUTION") { _, bundle ->
            val aggregatorConnectionId = bundle.getString(AGGREGATOR_CONNECTION_ID) ?: ""
            lifecycleScope.launch {
                presenter.reaggregateInstitutionViaPlaid(aggregatorConnectionId)
            }
        }
    }

    /**
     * Returns the root of the binding made by the delegate above; inflater and container are not
     * used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An existing child under VIDEO_TAG is reused; otherwise a new preview is built with the
        // fixed video id and analytics values.
        val videoPreviewFragment = childFragmentManager.findFragmentByTag(VIDEO_TAG) ?: VideoPreviewFragment.newInstance(
            videoId = "6122646003001",
            analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams(
                siteSection = "Savings Toolkit",
                pageName = "Surprise Savings Landing Page"
            )
        )
        // On recreation the child fragment manager restores the video fragment itself, so the
        // replace transaction runs only on first creation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.stk_landing_buckets_video_container, videoPreviewFragment, VIDEO_TAG)
                .commit()
        }

        // Order matters: the result listeners, adapters and click handlers are ready before
        // presenter.init can push data or navigation through the LandingView methods.
        setFragmentResultHandler()
        initView()
        bindEvents()
        presenter.init()
    }

    /**
     * Runs after onDestroyView has already detached the adapters from the RecyclerViews; nulling
     * the fields makes any later setBuckets or setBoosters call do nothing.
     */
    override fun onDestroy() {
        boosterGroupAdapter = null
        bucketAdapter = null
        invalidPlaidMembersAdapter = null
        disconnectedAggregatedInstitutionsAdapter = null
        super.onDestroy()
    }

    /**
     * The presenter is detached first so it stops pushing updates into views that are being torn
     * down. Adapters are cleared from the RecyclerViews so the views no longer hold them.
     */
    override fun onDestroyView() {
        presenter.dispose()
        viewBinding.bucketsRecyclerView.adapter = null
        viewBinding.boosterGroupsRecyclerView.adapter = null
        viewBinding.disconnectedAggregatedInstitutionsRecyclerView.adapter = null
        viewBinding.plaidManageAccountsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Hands the list to the adapter; after onDestroy has cleared the adapter, the call is ignored.
     */
    override fun setBuckets(items: List<LandingBucket>) {
        bucketAdapter?.submitList(items)
    }

    override fun setBoosters(boosters: List<BoosterGroupBase>) {
        boosterGroupAdapter?.setItems(boosters)
    }

    override fun setJalbeRoVisibility(isVisible: Boolean) {
        viewBinding.jalbeRoButton.isVisible = isVisible
    }

    override fun setGrowthView(performance: Performance) {
        viewBinding.growthPerformanceView.bind(performance, infoIconClickListener)
    }

    override fun setGrowthViewVisibility(isVisible: Boolean) {
        viewBinding.growthContainer.isVisible = isVisible
    }

    override fun setGrowthUnavaibleVisibility(isVisible: Boolean) {
        viewBinding.growthUnavailableLabel.isVisible = isVisible
    }

    override fun setProjectionViewVisibility(isVisible: Boolean) {
        viewBinding.projectionContainer.isVisible = isVisible
    }

    override fun setSetUpBucketsVisibility(isVisible: Boolean) {
        viewBinding.setUpBucketsContainer.isVisible = isVisible
    }

    override fun setBucketsVisibility(isVisible: Boolean) {
        viewBinding.apply {
            bucketsRecyclerView.isVisible = isVisible
        }
    }

    override fun setBucketsUnavailableVisibility(isVisible: Boolean) {
        viewBinding.bucketsUnavailableLabel.isVisible = isVisible
    }

    override fun setBoostersVisibility(isVisible: Boolean) {
        viewBinding.apply {
            boosterGroupsRecyclerView.isVisible = isVisible
        }
    }

    override fun setBoostersUnavailableVisibility(isVisible: Boolean) {
        viewBinding.boosterUnavailableLabel.isVisible = isVisible
    }

    override fun setContentVisibility(isContentVisible: Boolean) {
        viewBinding.landingContentContainer.isVisible = isContentVisible
    }

    /**
     * The cast relies on initView having set this adapter; once onDestroyView clears it, this call
     * throws instead of being ignored as setBuckets is.
     */
    override fun setPlaidAccountNeedsAttention(disabledBoosterAccounts: List<BoosterAccount>, boosterType: String) {
        viewBinding.apply {
            (plaidManageAccountsRecyclerView.adapter as PlaidAccountNeedsAttentionAdapter).let {
                it.submitList(disabledBoosterAccounts)
            }

            externalAccountNeedsAttentionHeader.apply {
                // The quantity follows the list size, so one account picks the singular header and
                // three pick the plural form.
                text = resources.getQuantityString(
                    R.plurals.stk_external_account_needs_attention_header,
                    disabledBoosterAccounts.size
                )
            }

            plaidAccountWarningLabel.apply {
                // Example: boosterType "Savings" becomes "Savings " as the format argument, so the
                // word after it is spaced apart; an empty type stays empty and adds no stray
                // space.
                var accountName = boosterType

                if (boosterType.isNotEmpty()) {
                    accountName += " "
                }

                text = resources.getQuantityString(
                    R.plurals.stk_migrate_account_to_plaid_label,
                    disabledBoosterAccounts.size,
                    accountName
                )
            }
        }
    }

    override fun setPlaidAccountNeedsAttentionVisibility(isVisible: Boolean) {
        viewBinding.apply {
            plaidAccountGroup.isVisible = isVisible
        }
    }

    /**
     * The label's plural uses disconnectedInstitutionCount, which is passed in separately from the
     * list and is not checked against its size.
     */
    override fun setDisconnectedAggregatedInstitutions(
        disconnectedAggregatedInstitutions: List<DisconnectedAggregatedInstitution>,
        disconnectedInstitutionCount: Int
    ) {
        viewBinding.apply {
            (disconnectedAggregatedInstitutionsRecyclerView.adapter as DisconnectedAggregatedInstitutionsAdapter).let {
                it.submitList(disconnectedAggregatedInstitutions)
            }
            disconnectedAggregatedInstitutionsWarningLabel.text = resources.getQuantityString(
                R.plurals.stk_aggregator_booster_connection_issue_label,
                disconnectedInstitutionCount
            )
        }
    }

    override fun setDisconnectedAggregatedInstitutionsVisibility(isVisible: Boolean) {
        viewBinding.disconnectedAggregatedInstitutionsGroup.isVisible = isVisible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for request code 42 detaches the presenter and loads it again (init);
        // any other result goes to the presenter, and an unhandled result is only logged.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 42) {
            presenter.detach()
            presenter.init()
        } else if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            Logger.error("link-token", "Not handled")
        }
    }

    /**
     * Read again on every access; throws MissingArgumentException when the key is absent, and the
     * cast throws if the stored value is not a String.
     */
    override val savingsAccountArg: VelreRioComponent.SavingsAccount
        get() = with(requireArguments()) {
            if (!containsKey("VelreRioLauncher.ACCOUNT_ID")) {
                throw MissingArgumentException("VelreRioLauncher.ACCOUNT_ID")
            }
            VelreRioComponent.SavingsAccount(get("VelreRioLauncher.ACCOUNT_ID") as String)
        }

    fun goToAddLanmeRia() {
        navigator.goToAddMoney(this, savingsAccountArg)
    }

    override fun goToManageLanmeRia() {
        navigator.goToManageLanmeRia(activity, savingsAccountArg)
    }

    fun goToAddFenroTix() {
        navigator.goToBucketList(this, savingsAccountArg)
    }

    override fun goToManageFenroTix() {
        navigator.goToManageFenroTix(activity, savingsAccountArg)
    }

    override fun goToAddBucket() {
        navigator.goToWithdrawMoney(this, savingsAccountArg)
    }

    override fun goToJalbeRo() {
        navigator.goToBuckets(activity, savingsAccountArg)
    }

    override fun goToManageZalveNix() {
        navigator.goToManageZalveNix(activity, savingsAccountArg)
    }

    /**
     * Passes bucketIconId through unchanged, together with the account read from the arguments.
     */
    override fun goToAnalysis(bucketIconId: Int) {
        navigator.goToBucketIcon(this, savingsAccountArg, bucketIconId)
    }

    /**
     * Built with the application context, then opened from this fragment so the link flow starts
     * on its behalf.
     */
    override fun goToPlaidLinkFlow(linkTokenConfiguration: LinkTokenConfiguration) {
        Plaid.create(requireActivity().application, linkTokenConfiguration).open(this)
    }

    /**
     * Shows only the inline spinner from the binding; the base class's full-screen indicator is
     * shown through showFullScreenProgressBar instead.
     */
    override fun showProgressBar() {
        viewBinding.progressBarBinding.progressBarView.isVisible = true
    }

    override fun showFullScreenProgressBar() {
        super.showProgressBar()
    }

    /**
     * Hides both the base indicator and the inline spinner, so one call clears whichever of the
     * two was shown.
     */
    override fun hideProgressBar() {
        super.hideProgressBar()
        viewBinding.progressBarBinding.progressBarView.isVisible = false
    }

    override fun goToElmeVio(bucket: UiBucket) {
        navigator.goToTransferDetails(this, savingsAccountArg, bucket.id)
    }

    /**
     * Always an empty title for this screen.
     */
    override val title: CharSequence get() = ""
}
