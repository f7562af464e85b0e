/*
 * Shows the manage-buckets screen as two lists, buckets and bucket settings, which the presenter
 * fills through the JalbeRoView calls. On resume the screen asks the presenter to reload, and the
 * presenter answers with loading state, buckets, an empty or outage state, and settings rows. The
 * add button and the add-bucket row both open the same navigator route, retry reloads, and taps on
 * settings rows are only tracked.
 */
package app.jalbero

import account5.BucketSetting
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.BucketListAdapter
import app.adapter2.SettingsAdapter
import app.banking.ui.ValueCallback
import app.bucket.BucketItem
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.analytics.trackJalbeRoClick
import app.savings.analytics.trackJalbeRoView
import app.tracking2.AnalyticsTracker
import app.ui.spacing.InputCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

/**
 * The manage-buckets screen (JalbeRoActivity): the account's buckets with an "add bucket" row, and below them the
 * bucket settings rows; the lists reload whenever the screen comes back.
 */
class JalbeRoFragment : BaseVelreRioFragment(), JalbeRoView {

    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: JalbeRoPresenter

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Made in onViewCreated; presenter callbacks before that would hit uninitialized lateinit
     * properties.
     */
    private lateinit var bucketsAdapter: BucketListAdapter
    private lateinit var settingsAdapter: SettingsAdapter

    /**
     * Builds the module around this fragment as JalbeRoView and fills the three injected fields.
     * onCreate reads siteCatalyst, so this has to have run by then.
     */
    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.jalbeRoComponent(JalbeRoComponent.Module(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        siteCatalyst.trackJalbeRoView("Manage Buckets")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.stk_fragment_select_bucket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bucketsAdapter = BucketListAdapter(InputCallback { goToAddBucket() })
        // A tap on a setting row only records its title for analytics.
        settingsAdapter = SettingsAdapter(ValueCallback<BucketSetting> { _, setting -> siteCatalyst.trackJalbeRoClick(setting.title) })
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = bucketsAdapter
        }
        // The settings rows have a list of their own: the buckets' delegates pick their rows by view type.
        view.findViewById<RecyclerView>(R.id.settings_recycler_view).adapter = settingsAdapter
        view.findViewById<FloatingActionButton>(R.id.add).setOnClickListener { goToAddBucket() }
        view.findViewById<Button>(R.id.retry).setOnClickListener { presenter.retry() }
    }

    /**
     * Reloading on every resume also covers the first showing, so onViewCreated starts no load of
     * its own.
     */
    override fun onResume() {
        super.onResume()
        refreshBuckets()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) showProgressBar() else hideProgressBar()
    }

    /**
     * Empties the buckets list without changing which of content or outage is visible.
     */
    override fun clearBuckets() {
        bucketsAdapter.submitItems(emptyList())
    }

    /** Nothing could be loaded: the outage with its retry button stands instead of the list. */
    override fun showEmpty() {
        setContentVisible(false)
    }

    /**
     * Fills the settings list with the given rows.
     */
    override fun showAccounts(accounts: List<BucketSetting>) {
        settingsAdapter.settings = accounts
    }

    override fun refreshBuckets() {
        presenter.retry()
    }

    /**
     * The same route serves the floating button and the list's add row; savingsAccountArg is
     * passed along as it stands.
     */
    override fun goToAddBucket() {
        navigator.goToWithdrawMoney(this, savingsAccountArg)
    }

    override fun setBuckets(items: List<BucketItem>) {
        setContentVisible(true)
        bucketsAdapter.submitItems(items)
    }

    /** The account has no buckets yet: the list holds only the "add bucket" row. */
    override fun showNoBuckets() {
        setContentVisible(true)
        bucketsAdapter.submitItems(emptyList())
    }

    /**
     * Shows exactly one of the content and outage views. requireView throws if this is called when
     * the fragment has no view.
     */
    private fun setContentVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.content).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.outage).visibility = if (visible) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * No arguments are set on the new fragment.
         */
        @JvmStatic
        fun newInstance(): JalbeRoFragment = JalbeRoFragment()
    }
}
