/*
 * Shows how a recurring transfer amount is split across savings buckets and forwards user actions
 * to the presenter. The amount and frequency travel as fragment arguments: newInstance writes them
 * through the two delegates, and setupComponentForFragment reads them to build the presenter
 * factory before injection. In onViewCreated the list is set up before presenter.start, which
 * pushes the amount sentence and bucket rows back through showAmountSentence and showBuckets.
 * Adapter callbacks report add-bucket taps and remainder changes, Next asks the presenter to
 * validate and navigate, and onDestroyView stops the presenter.
 */
package distribute

import app.tracking2.AnalyticsTracker
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.MissingArgumentException
import account5.BoosterBucket
import app.savings.bucket3.DistributeBucketsAdapter
import app.ui.spacing.InputCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.repository2.VelreRioComponent
import app.assets.dismissDialog
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_distribute.*
import app.bucket.BucketRow
import app.navigation.SavingsNavigator

class DistributeFragment : BaseVelreRioFragment(), DistributeView {
    override val title: CharSequence get() = getString(R.string.recurring_transfers_distribute)

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject lateinit var presenter: DistributePresenter
    private lateinit var adapter: DistributeBucketsAdapter

    private var amountArg: BigDecimal by AmountArgDelegate()
    private var frequencyIdArg: FrequencyId by FrequencyIdArgDelegate()

    /**
     * Passes amountArg, the fragment's stored argument, as the amount, along with the given
     * frequency and buckets, then calls goToHome with the hosting activity.
     */
    override fun navigateToConfirm(amount: BigDecimal, frequencyId: FrequencyId, buckets: List<BoosterBucket>) {
        navigator.goToSetUpLanmeRia(this, savingsAccountArg, amountArg, frequencyId, buckets)
        navigator.goToHome(activity)
    }

    private fun initView() {
        // Both listeners are property initializers that run at construction, so they already exist
        // when onViewCreated calls this.
        adapter = DistributeBucketsAdapter(addBucketListener, bucketSelectionListener)
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        recycler_view.adapter = adapter
    }

    override fun showAmountSentence(value: String, frequencyStringRes: Int) {
        // The frequency label is lowercased with Locale.ROOT so the result does not depend on the
        // device locale.
        val amountSentence = getString(R.string.save_this_amount_every_interval_amount, getString(frequencyStringRes).lowercase(Locale.ROOT), value)
        val sb = SpannableString(amountSentence)
        // Bolds the last value.length characters, so the amount is emphasized only if the string
        // resource puts it at the end; for a 30-character sentence ending in a 6-character value,
        // the span covers 24 to 30.
        sb.setSpan(StyleSpan(Typeface.BOLD), amountSentence.length - value.length, amountSentence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        amount.text = sb
    }

    override fun showBuckets(items: List<BucketRow>, total: BigDecimal) {
        adapter.setItems(items, total)
    }

    private val addBucketListener = object : InputCallback {
        override fun onInputChanged() {
            presenter.onAddBucketClicked()
        }
    }

    private val bucketSelectionListener = object : DistributeBucketsAdapter.AdapterListener {
        // The remainder becomes the model's core savings amount, which onDistributeClicked rejects
        // when it is negative.
        override fun onRemainderChanged(value: BigDecimal) {
            presenter.onCoreSavingsChanged(value)
        }
    }

    override fun goToAddBucket() {
        // Allocations the presenter saved just before this call are reapplied on the next bucket
        // reload.
        navigator.goToWithdrawMoney(this, savingsAccountArg)
    }

    companion object {
        /**
         * Arguments are written before the fragment is attached, so they live in its arguments
         * bundle and are readable when the component is set up.
         */
        fun newInstance(amount: BigDecimal, frequencyId: FrequencyId): DistributeFragment {
            return DistributeFragment().apply {
                this.amountArg = amount
                this.frequencyIdArg = frequencyId
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.stk_fragment_recurring_transfers_distribute, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        // Must run before presenter.start, because presenter results reach showBuckets, which uses
        // the lateinit adapter.
        initView()
        bindEvents()
        presenter.start()
        AnalyticsTracker.getInstance().trackState("Distribute to your buckets", "Savings Toolkit", "Recurring Transfers")
    }

    private fun bindEvents() {
        next.setOnClickListener {
            presenter.onDistributeClicked()
            AnalyticsTracker.getInstance().trackActionOnPage("Distribute to your buckets",
                    "Savings Toolkit",
                    "Recurring Transfers",
                    "Next")
        }
    }

    override fun onDestroyView() {
        // Stopping first clears the presenter's subscriptions, so no pending result reaches the
        // view after it is destroyed.
        presenter.stop()
        super.onDestroyView()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Reads both arguments here, so a fragment not built through newInstance fails with
        // MissingArgumentException during setup.
        component
                .distributeComponent(DistributeComponent.DistributePresenterFactory(
                        fragment = this,
                        amount = amountArg,
                        frequencyId = frequencyIdArg))
                .inject(this)
    }

    //region Argument Delegates
    class AmountArgDelegate(private val name: String? = null) : ReadWriteProperty<Any, BigDecimal> {
        /**
         * Uses the optional name, or else the property name, as the key. If there is no arguments
         * bundle, it creates an empty one so requireArguments cannot fail. It throws
         * MissingArgumentException when the key is absent, and a value of another type fails the
         * cast.
         */
        override fun getValue(fragment: Any, property: KProperty<*>): BigDecimal {
            val fragmentName = name ?: property.name
            fragment as Fragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().run {
                if (!containsKey(fragmentName)) {
                    throw MissingArgumentException(fragmentName)
                }

                return get(fragmentName) as BigDecimal
            }
        }

        /**
         * Stores under the property name only; the delegates in this fragment are created without
         * a name, so reads and writes use the same key.
         */
        override fun setValue(fragment: Any, property: KProperty<*>, value: BigDecimal) {
            fragment as Fragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().run {
                putAll(bundleOf(property.name to value))
            }
        }
    }

    /**
     * Follows the same lookup and storage rules as AmountArgDelegate, for the frequency argument.
     */
    class FrequencyIdArgDelegate(private val name: String? = null) : ReadWriteProperty<Any, FrequencyId> {
        override fun getValue(fragment: Any, property: KProperty<*>): FrequencyId {
            val fragmentName = name ?: property.name
            fragment as Fragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().run {
                if (!containsKey(fragmentName)) {
                    throw MissingArgumentException(fragmentName)
                }

                return get(fragmentName) as FrequencyId
            }
        }

        override fun setValue(fragment: Any, property: KProperty<*>, value: FrequencyId) {
            fragment as Fragment
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().run {
                putAll(bundleOf(property.name to value))
            }
        }
    }
    //endregion
}
