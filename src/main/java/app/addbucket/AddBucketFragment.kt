package app.addbucket

import adapters.AddBucketAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import account5.BucketCategory
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.repository2.VelreRioComponent
import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.stk_fragment_add_bucket.*
import app.navigation.SavingsNavigator
import app.tracking2.AnalyticsTracker

/**
 * Screen to add new buckets
 */
class AddBucketFragment : BaseVelreRioFragment(), AddBucketView {
    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenterFactory: AddBucketContract.PresenterFactory

    override val title: String
        get() = getString(R.string.add_bucket_title)

    private lateinit var adapter: AddBucketAdapter

    /**
     * Created on first use, so presenterFactory has to be injected before any callback reaches the
     * presenter.
     */
    private val presenter by lazy { presenterFactory.create(this) }

    private val disposables = CompositeDisposable()

    /**
     * Asks the presenter to open the custom category input when an item is clicked.
     */
    private val checkedItemsListener = ValueCallback<BucketCategory> { _, _ ->
        presenter.onMakeOwnClicked()
    }

    /**
     * Set the Next button enable or disable
     *
     * @param enabled to enable or disable button
     */
    override fun setNextEnabled(enabled: Boolean) {
        next.isEnabled = enabled
    }

    /**
     * When the counter of bucket is changed we notify the presenter
     *
     * @param it counter
     */
    private fun onCheckedItemsCounterChanged(it: Int) {
        presenter.onCheckedCountChanged(it)
    }

    /**
     * Binds the events of the views.
     */
    private fun bindEvents() {
        // Counter updates go straight to the presenter, which enables Next only when the count is
        // above zero and recomputes the remaining-bucket hint; errors from the publisher are
        // swallowed by the empty handler.
        adapter.checkedItemsCounterPublisher.subscribe({ onCheckedItemsCounterChanged(it) }, {}).addTo(disposables)

        next.setOnClickListener {
            // The checked items are read at click time, so they include any custom categories
            // inserted through insertItem.
            presenter.createBuckets(adapter.checkedItems)
            AnalyticsTracker.getInstance().trackActionOnPage("Add Buckets", "Savings Toolkit", "", "Next")
        }
        retry.setOnClickListener { presenter.loadCategories() }
    }

    /**
     * Initializes the view.
     */
    private fun initView() {
        adapter = AddBucketAdapter(checkedItemsListener)

        with(recyclerView) {
            itemAnimator = DefaultItemAnimator()
            // The qualified reference is needed because inside with(recyclerView) a bare adapter
            // resolves to the RecyclerView's own property.
            adapter = this@AddBucketFragment.adapter
        }
    }

    /**
     * Navigates to the next screen after the buckets were created.
     */
    override fun onBucketChecked(position: Int, add: Boolean) {
        navigator.goToTab(requireActivity(), position, add)
    }

    /**
     * Populate the list with the bucket categories
     *
     * @param items list of bucket categories
     */
    override fun showBucketCategories(items: List<BucketCategory>) {
        adapter.items(items)
    }

    /**
     * Navigates to the manual bucket creation fragment.
     */
    override fun openCategoryNameInput() {
        // The result comes back through onActivityResult with request code 84, which that method
        // matches for both OK and cancel.
        navigator.goToBucketPicker(this, savingsAccountArg, getString(R.string.category_enter_name_title))
        AnalyticsTracker.getInstance().trackActionOnPage("Add Buckets", "Savings Toolkit", "", "Make Your Own")
    }

    override fun setOutageVisible(visible: Boolean) {
        outage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Navigates to the manage bucket screen and clears the current screen.
     */
    override fun goToJalbeRo() {
        navigator.goToBuckets(activity, savingsAccountArg)
    }

    /**
     * Finish the current activity
     */
    override fun finishScreen() {
        navigator.goToHome(activity)
    }

    /**
     * Inserts an item in the list.
     *
     * @param position where to insert the item
     * @param item bucket category
     */
    override fun insertItem(position: Int, item: BucketCategory) {
        adapter.add(position, item)
    }

    /**
     * Handle return from child screens
     *
     * @param requestCode code given by the child screen
     * @param resultCode  code returned by the child screen
     * @param data        data passed back from the child screen
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes other than OK and cancel, and request codes other than 84, are ignored
        // without tracking.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                84 -> {
                    // A missing intent or extra becomes an empty string, which addCustomCategory
                    // ignores because blank names are skipped.
                    val categoryName = data?.getStringExtra("ally.extra.EXTRA_TEXT_INPUT") ?: ""
                    presenter.addCustomCategory(categoryName)
                    AnalyticsTracker.getInstance().trackActionOnPage("Add Buckets", "Savings Toolkit", "", "OK")
                }
            }
            Activity.RESULT_CANCELED -> when (requestCode) {
                84 -> AnalyticsTracker.getInstance().trackActionOnPage("Add Buckets", "Savings Toolkit", "", "Cancel")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    /**
     * Inflate the view for the fragment
     *
     * @param inflater           layout inflater
     * @param container          parent view group that the fragment's UI will be attached to
     * @param savedInstanceState saved instance state
     * @return new view created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.stk_fragment_add_bucket, container, false)

    /**
     * Dispose of the disposables
     */
    override fun onDestroyView() {
        // The adapter is recreated in initView on every new view, so its counter subscription is
        // tied to the view lifetime and disposed here before the view goes away.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Called after the view has been created. Initialize and bind the view, and then request the bucket
     * categories.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter must exist before bindEvents subscribes to it, and before
        // loadCategories can deliver items into it.
        initView()
        bindEvents()
        presenter.loadCategories()

        AnalyticsTracker.getInstance().trackState("Add Buckets", "Savings Toolkit", "")
    }

    /**
     * Update the text for the hint that indicates the limit of buckets a customer can have.
     */
    override fun showHint(message: String) {
        hint.text = message
    }

    /**
     * Set the visibility of the view that has the buckets list, suggestions header, make your own
     */
    override fun setContentVisibility(visible: Boolean) {
        content.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object Factory {
        /**
         * Creates a new fragment for [AddBucketFragment]
         */
        fun create() = AddBucketFragment()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Injection must happen before the lazy presenter is first read, because presenterFactory
        // is a lateinit property.
        component.inject(this)
    }
}
