/*
 * Shows a list of buckets to choose from, driven by an injected BucketsContract presenter that
 * calls back through the BucketsView methods here. newInstance stores the four arguments in the
 * fragment's arguments Bundle through ArgDelegate, so they stay with the fragment when it is
 * recreated. The injected fields are read from onViewCreated onward, so injection through
 * setupComponentForFragment has to have run by then. The adapter is built before presenter.start,
 * so setBuckets can reach it, and onDestroyView clears the presenter's disposables.
 */
package app.bucket.presenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import account5.UiBucket
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.dismissDialog
import app.common.trackZalveNixClick
import app.common.trackZalveNixPage
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.analytics.trackBucketDistributionClick
import app.savings.analytics.trackBucketDistributionView
import app.tracking2.AnalyticsTracker
import args.MissingArgumentException
import androidx.core.os.bundleOf
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import zalvenix.bucketselect.BucketSelectAdapter

class SelectBucketFragment : BaseVelreRioFragment(), BucketsView {

    private lateinit var adapter: BucketSelectAdapter

    @Inject
    lateinit var presenter: BucketsContract

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    internal lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Each of these properties reads and writes the arguments Bundle under its own name, since the
     * key passed is null.
     */
    private var subChannelAnalyticsArg: String?
        by ArgDelegate<String?>(null)

    private var pageNameForAnalyticsArg: String?
        by ArgDelegate<String?>(null)

    private var toOrFromBucket: String?
        by ArgDelegate<String?>(null)

    private var disabledBucketId: String?
        by ArgDelegate<String?>(null)

    companion object SelectBucketFragmentFactory {
        fun newInstance(
            subChannelAnalyticsArg: String?,
            toOrFromBucket: String?,
            disabledBucketId: String?,
            pageNameForAnalyticsArg: String?
        ): SelectBucketFragment {
            // All four arguments are written, even null ones, so each key exists and later reads
            // return null instead of throwing MissingArgumentException.
            return SelectBucketFragment().apply {
                this.subChannelAnalyticsArg = subChannelAnalyticsArg
                this.pageNameForAnalyticsArg = pageNameForAnalyticsArg
                this.toOrFromBucket = toOrFromBucket
                this.disabledBucketId = disabledBucketId
            }
        }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The module holds this fragment, so the presenter it provides gets this fragment as its
        // view; inject then fills the @Inject fields.
        component.selectBucketComponent(SelectBucketComponent.SelectBucketModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        startPostponedEnterTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.stk_fragment_select_bucket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        initView()
        bindEvents()
        presenter.start()
        // Page views are tracked only for these two sub-channels; any other value, null included,
        // tracks nothing, and a missing page name falls back to an empty string.
        when (subChannelAnalyticsArg) {
            "Round Ups" -> siteCatalyst.trackZalveNixPage("Select A Bucket")
            "Bucket Distribution" -> siteCatalyst.trackBucketDistributionView(pageNameForAnalyticsArg ?: "")
        }
    }

    override val title: CharSequence
        get() = getString(R.string.select_bucket)

    override fun onDestroyView() {
        // Cleared while the view still exists, since the view callbacks use requireView, which
        // throws once the view is gone.
        presenter.clearDisposables()
        super.onDestroyView()
    }

    private fun bindEvents() {
        requireView().findViewById<FloatingActionButton>(R.id.add).setOnClickListener {
            // Click tracking uses the same two sub-channel cases as the page tracking in
            // onViewCreated, and runs before the presenter handles the click.
            when (subChannelAnalyticsArg) {
                "Round Ups" -> siteCatalyst.trackZalveNixClick("Select A Bucket", "Add Another Bucket")
                "Bucket Distribution" -> siteCatalyst.trackBucketDistributionClick(pageNameForAnalyticsArg ?: "", "Add Another Bucket")
            }
            presenter.onAddBucketClicked()
        }
        // Retry asks the presenter to load the data again.
        requireView().findViewById<Button>(R.id.retry).setOnClickListener { presenter.getData() }
    }

    private fun initView() {
        // disabledBucketId is handed to the adapter; the click callback drops its first argument
        // and passes only the bucket to the presenter.
        adapter = BucketSelectAdapter(disabledBucketId) { _, bucket -> presenter.onBucketClicked(bucket) }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun setOutageVisible(outage: Boolean) {
        // GONE rather than INVISIBLE, so the hidden outage layout takes no space.
        requireView().findViewById<ConstraintLayout>(R.id.outage).setVisibility(if (outage) View.VISIBLE else View.GONE)
    }

    override fun goToAddBucket() {
        navigator.goToWithdrawMoney(this, savingsAccountArg)
    }

    override fun selectBucket(bucket: UiBucket) {
        // The chosen bucket and toOrFromBucket go as Intent extras under fixed keys, and the
        // intent is handed to the navigator together with the hosting activity.
        Intent().apply {
            putExtra("ally.extra.BUCKET", bucket)
            putExtra("ally.extra.TO_OR_FROM_BUCKET", toOrFromBucket)
            navigator.startActivityForIntent(activity, this)
        }
    }

    override fun setBuckets(items: List<UiBucket>) {
        adapter.setBuckets(items)
    }

    override fun setAddButtonVisible(visible: Boolean) {
        if (visible) {
            // The FloatingActionButton's show and hide animate the change instead of setting its
            // visibility directly.
            requireView().findViewById<FloatingActionButton>(R.id.add).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.add).hide()
        }
    }

    override fun setContentVisibility(visible: Boolean) {
        requireView().findViewById<CoordinatorLayout>(R.id.content).setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
}

/**
 * Keeps a value in the fragment's arguments. Reading uses the given key or the property's name
 * and fails when the argument is missing; writing always uses the property's name.
 */
private class ArgDelegate<T>(private val key: String?) : ReadWriteProperty<Fragment, T> {

    /**
     * An empty Bundle is created when none is set, so requireArguments cannot throw and an absent
     * key reaches MissingArgumentException instead; a key stored with a null value counts as
     * present and yields null.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val name = key ?: property.name
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        val arguments = thisRef.requireArguments()
        if (!arguments.containsKey(name)) {
            throw MissingArgumentException(name)
        }
        // T is erased, so this cast checks nothing; a stored value of another type fails only
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        return arguments.get(name) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        // bundleOf picks the Bundle put method from the value's runtime type and throws
        // IllegalArgumentException for a type it does not support; putAll replaces any earlier
        // value under the same name.
        thisRef.requireArguments().putAll(bundleOf(property.name to value))
    }
}
