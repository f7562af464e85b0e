/*
 * Shows an edit screen for a Booster and relays user input to an injected presenter, which answers
 * through the BucketsView methods. newInstance stores the Booster in the fragment arguments, and
 * setupComponentForFragment reads it back to build the Dagger subcomponent that injects the
 * navigator and presenter. onViewCreated creates the bucket adapter and binds the listeners, so
 * presenter callbacks that touch the adapter work only after that point. onDestroyView detaches
 * the presenter before the view is torn down.
 */
package booster.edit2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.clearFocus
import app.bucket.BucketRow
import app.dialog2.LoadingView
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.ui.spacing.InputCallback
import args.MissingArgumentException
import com.dralevan.api.velrerio.view.ClearableAmountEditText
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import app.savings.bucket3.DistributeBucketsAdapter
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_edit.*

class LanmeRiaEditFragment : BaseVelreRioFragment(), BucketsView {
    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: SavingsGoalView

    // Kept in the fragment arguments under the property name
    private var boosterArg: Booster by object : ReadWriteProperty<Fragment, Booster> {
        // Creates an empty Bundle when there are no arguments. It then throws
        // MissingArgumentException if the boosterArg key is absent, so reading before newInstance
        // has stored a booster fails.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Booster {
            val key = property.name
            if (arguments == null) {
                arguments = Bundle()
            }
            val bundle = requireArguments()
            if (!bundle.containsKey(key)) {
                throw MissingArgumentException(key)
            }
            return bundle.get(key) as Booster
        }

        // Merges a one-entry bundle into the arguments, replacing any earlier booster stored under
        // the same key.
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Booster) {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
    private lateinit var adapter: DistributeBucketsAdapter

    // Forwards every input change reported by the adapter to presenter.showEmpty.
    private val addBucketListener = object : InputCallback {
        override fun onInputChanged() = presenter.showEmpty()
    }

    // Passes each remainder the adapter reports to presenter.showGoal.
    private val amountChangeListener = object : DistributeBucketsAdapter.AdapterListener {
        override fun onRemainderChanged(remainder: BigDecimal) = presenter.showGoal(remainder)
    }

    // GONE also removes the list from the layout, not just from sight.
    override fun setBucketsVisibility(visible: Boolean) {
        recycler_view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Sends the confirmation text to the navigator as the ally.extra.CONFIRMATION extra on a new
    // Intent.
    override fun goBack(confirmation: String) {
         navigator.startActivityForIntent(
            activity,
            Intent().apply { putExtra("ally.extra.CONFIRMATION", confirmation) }
        )
    }

    // These adapter calls need initView to have run. Before onViewCreated, the lateinit adapter
    // throws UninitializedPropertyAccessException.
    override fun showAvailable(value: BigDecimal) = adapter.updateTotal(value)
    override fun showBuckets(items: List<BucketRow>, total: BigDecimal) = adapter.setItems(items, total)
    // The frequency text is formatted into the interval label resource.
    override fun showBucketTitle(frequency: String) { amount_label.text = getString(R.string.save_this_amount_every_interval, frequency) }
    override val title: String
        get() = getString(R.string.edit_your_recurring_transfers)

    // Reading boosterArg here requires that newInstance stored the booster first. The presenter
    // and navigator are usable only after this injection.
    override fun setupComponentForFragment(component: VelreRioComponent) {
        component
            .editLanmeRiaComponent(EditLanmeRiaComponent.PresenterFactory(this, boosterArg))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    // The flag maps straight onto the update button, so passing true enables it.
    override fun setLoading(enabled: Boolean) { update.isEnabled = enabled }


    override fun showTotal(value: BigDecimal) = amount.setAmount(value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView creates the adapter that later presenter callbacks use, so it runs before the
        // listeners are bound and before hideLoading.
        clearFocus()
        initView()
        bindEvents()
        presenter.hideLoading()
    }

    private fun bindEvents() {
        // Each edited amount is passed on to presenter.showBalance.
        amount.setTextChangeListener(object : ClearableAmountEditText.AmountChangeListener {
            override fun onAmountChanged(amount: BigDecimal) = presenter.showBalance(amount)
        })
        // Delete and update clicks call hideProgress and showProgress respectively, with no other
        // work done here.
        delete.setOnClickListener {
            presenter.hideProgress()
        }
        update.setOnClickListener {
            presenter.showProgress()
        }
    }

    private fun initView() {
        adapter = DistributeBucketsAdapter(
            addBucketListener,
            amountChangeListener
        )
        // Vertical, non-reversed list with a divider drawn between rows.
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        recycler_view.adapter = adapter
    }

    // Confirmation dialog with an empty title. Yes calls presenter.showContent and tracks "Yes";
    // No tracks "No" through TrackNoClickAction with the same page labels.
    override fun showError7() {
        showConfirmDialog(
            "",
            getString(R.string.recurring_transfers_delete_message),
            getString(R.string.yes),
            getString(R.string.no),
            onPositiveClicked = { presenter.showContent()
                AnalyticsTracker.getInstance().trackActionOnPage(
                    "Edit Your Transfer",
                    "Savings Toolkit",
                    "Recurring Transfers",
                    "Yes"
                )
 },
            onNegativeClicked = TrackNoClickAction
        )
    }

    override fun goToAddBucket() = navigator.goToWithdrawMoney(this, savingsAccountArg)

    // A singleton function object, so the same No handler instance is reused for every dialog.
    private object TrackNoClickAction : () -> Unit {
        override fun invoke() {
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Edit Your Transfer",
                "Savings Toolkit",
                "Recurring Transfers",
                "No"
            )
        }
    }

    // attachToRoot is false: the container only supplies layout parameters, and the fragment
    // system attaches the view itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.stk_fragment_recurring_transfers_edit, container, false)

    override fun onDestroyView() {
        // Detaches the presenter before the base teardown so it stops calling into views that are
        // about to be destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Builds the fragment and stores the booster in its arguments through the boosterArg
         * delegate.
         */
        fun newInstance(booster: Booster): LanmeRiaEditFragment =
            LanmeRiaEditFragment().also { it.setBooster(booster) }

        /**
         * A private extension inside the companion, which is why it can assign the private
         * boosterArg.
         */
        private fun LanmeRiaEditFragment.setBooster(booster: Booster) {
            boosterArg = booster
        }
    }
}
