/*
 * Shows the recurring-transfer boosters in a list with an add button and an embedded video
 * preview, and implements ManageLanmeRiaView so the injected presenter can drive the list, the
 * description text and navigation. setupComponentForFragment builds the Dagger module around this
 * fragment, so the fragment becomes the presenter's view. onViewCreated wires the RecyclerView and
 * click handlers before asking the presenter to load, and onDestroyView stops the presenter. A
 * confirmation string, stored in the arguments by newInstance or returned in an activity result,
 * is handed to presenter.showError.
 */
package app.booster.presentation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.clearFocus
import app.banking.ui.ValueCallback
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.util4.addSpacingDecoration
import args.MissingArgumentException
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.velrerio.R
import app.binding3.LanmeRiaManageBinding as StkFragmentLanmeRiaManageBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ui.booster.list.BoosterListAdapter
import videopreview.VideoPreviewFragment

class LanmeRiaFragment : BaseVelreRioFragment(), ManageLanmeRiaView {

    /**
     * The binding is built by ViewBindingFactory from the fragment's own layoutInflater, so
     * onCreateView ignores the inflater and container it is given and returns this root.
     */
    private val viewBinding: StkFragmentLanmeRiaManageBinding by ViewBindingFactory.viewBinding(this) { fragment: LanmeRiaFragment ->
        StkFragmentLanmeRiaManageBinding.inflate(fragment.layoutInflater)
    }

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: BoosterView

    /**
     * Replaced with a new adapter on every showBoostersList call rather than updated in place.
     */
    private lateinit var adapter: BoosterListAdapter

    override val title: CharSequence
        get() = getString(R.string.your_recurring_transfers)

    /**
     * The delegate's key is null, so the value is stored under the property name
     * "confirmationArg". Reading it before newInstance has set it throws MissingArgumentException.
     */
    private var confirmationArg: String by ConfirmationArgDelegate(null, this)

    companion object {
        /** Creates a new instance of a [LanmeRiaFragment] with the given arguments. */
        fun newInstance(confirmation: String): LanmeRiaFragment {
            // Assigning through the delegate writes into the fragment's arguments Bundle, so the
            // value survives fragment recreation.
            return LanmeRiaFragment().also {
                it.confirmationArg = confirmation
            }
        }
    }

    /**
     * Item taps go to the presenter. LanmeRiaPresenter sends them straight back to
     * showBoosterOptions.
     */
    private val boosterClickListener = ValueCallback<Booster> { _, booster ->
        presenter.showBooster(booster)
    }

    /**
     * The description text is visible only while loading is true. The presenter passes false when
     * a fetch starts and true when a fetch returns an empty list.
     */
    override fun setLoading(loading: Boolean) {
        viewBinding.descriptionTextView.isVisible = loading
    }

    /**
     * The editable flag comes from the presenter's model (showBuckets).
     */
    override fun showBoostersList(boosters: List<Booster>, editable: Boolean) {
        adapter = BoosterListAdapter(editable, boosterClickListener).apply { setBoosters(boosters) }
        viewBinding.recyclerView.adapter = adapter
    }

    override fun showBoosterOptions(booster: Booster) {
        navigator.goToBoosterSetup(this, savingsAccountArg, booster)
    }

    override fun goToAddLanmeRia() {
        navigator.goToAddMoney(this, savingsAccountArg)
    }

    private fun initView() {
        viewBinding.recyclerView.apply {
            // Vertical, not reversed.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addSpacingDecoration()
        }
    }

    private fun bindEvents() {
        // The presenter is notified first and the analytics action is recorded afterwards.
        viewBinding.fabAdd.setOnClickListener {
            presenter.onAddTransferClick()
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Your Recurring Transfers",
                "Savings Toolkit",
                "Recurring Transfers",
                "Add A Transfer"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflater, container and saved state are unused because the binding already owns its
        // root view.
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Clearing the presenter's subscriptions here keeps late results from calling into a
        // binding whose view is being destroyed.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFocus()

        // An existing video child is looked up by tag first, so a new VideoPreviewFragment is only
        // created when none is attached.
        var fragment = childFragmentManager.findFragmentByTag("manage_recurring_transfers_video")
        if (fragment == null) {
            val vendorVideoId = "6122647004001"
            val analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams(
                siteSection = "Savings Toolkit", pageName = "Recurring Transfers"
            )
            fragment = VideoPreviewFragment.newInstance(
                videoId = vendorVideoId,
                analyticsClickParams = analyticsClickParams
            )
        }

        // The replace is committed only on first creation. On recreation the child fragment
        // manager restores the tagged child itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.manage_recurring_transfer_video_container,
                    fragment,
                    "manage_recurring_transfers_video"
                )
                .commit()
        }

        initView()
        bindEvents()
        // This starts the booster-update subscription and the first fetch. It runs after initView
        // so the RecyclerView already has a layout manager when the list arrives.
        presenter.showEmptyState()
        // This passes on the confirmation from the arguments. With LanmeRiaPresenter an empty
        // string shows nothing.
        presenter.showError(confirmationArg)
        AnalyticsTracker.getInstance().trackState(
            "Your Recurring Transfers", "Savings Toolkit", "Recurring Transfers"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled the same way. A null intent or a missing extra becomes
        // "", which LanmeRiaPresenter ignores.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                90 -> presenter.showError(
                    data?.getStringExtra(
                        "ally.extra.CONFIRMATION"
                    ) ?: ""
                )
                92 -> presenter.showError(
                    data?.getStringExtra(
                        "ally.extra.CONFIRMATION"
                    ) ?: ""
                )
            }
        }

    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The module receives this fragment, so the provided presenter uses it as its
        // ManageLanmeRiaView.
        component.lanmeRiaSubcomponent(LanmeRiaSubcomponent.LanmeRiaModule(this))
            .inject(this)
    }
}

/** Reads and writes a String fragment argument, creating the arguments bundle when missing. */
class ConfirmationArgDelegate(
    private val key: String?,
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, String> {

    /**
     * The key falls back to the property name when key is null. Missing arguments are first
     * replaced by an empty Bundle, so an unset entry throws MissingArgumentException instead of
     * failing on null arguments. A non-String value fails the cast.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        val name = key ?: property.name
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        val bundle = fragment.requireArguments()
        if (!bundle.containsKey(name)) {
            throw MissingArgumentException(name)
        }
        return bundle.get(name) as String
    }

    /**
     * The value is stored under property.name whatever key holds. It is merged into the existing
     * arguments, so other entries are kept.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        val bundle = fragment.requireArguments()
        bundle.putAll(bundleOf(property.name to value))
    }
}
