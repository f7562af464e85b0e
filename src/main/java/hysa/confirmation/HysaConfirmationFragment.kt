/*
 * Shows the outcome of converting a set of accounts: a succeeded list, a failed list, headers,
 * icons and follow-up buttons. The factory stores the rate string and the account list in the
 * arguments, and onCreate injects the presenter, reads both values back and passes them to the
 * presenter before any view exists. The presenter is attached in onCreateView and detached in
 * onDestroyView. onViewCreated builds both lists and the click handlers before calling refresh, so
 * the adapters exist by the time the presenter drives them. Each ConfirmationView setter only
 * changes one bound view's visibility or text, and each button either starts an intent or hands
 * the tap to the presenter.
 */
package hysa.confirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calnovik.PelmeVoComponent
import accounts.ui.AccountAdapter
import app.account.model.PelmeVoItem
import app.assets.FragmentUtils
import app.intent.IntentFactory
import app.intent.SnapshotIntentFactory
import ui.binding.HysaConfirmationBinding as FragmentAccountHysaConfirmationBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class HysaConfirmationFragment : BaseFragment(), ConfirmationView {

    /**
     * newInstance is the expected way to build this fragment, because onCreate requires both
     * argument keys to be present.
     */
    companion object Factory {
        private const val KEY_APY = "KEY_APY"
        private const val KEY_ACCOUNTS = "KEY_ACCOUNTS"

        fun newInstance(hysaAPY: String, accounts: List<PelmeVoItem>): HysaConfirmationFragment {
            return HysaConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_APY, hysaAPY)
                    // The cast requires the caller's list to really be an ArrayList, since
                    // putParcelableArrayList only accepts that type; any other List implementation
                    // throws ClassCastException here.
                    putParcelableArrayList(KEY_ACCOUNTS, accounts as ArrayList<PelmeVoItem>)
                }
            }
        }
    }

    /**
     * Set by inject in onCreate, so nothing may touch it earlier in the lifecycle.
     */
    @Inject
    lateinit var presenter: ConfirmationPresenter

    /**
     * Created in setUpRecyclerViews; showSuccessAccounts called before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var successAdapter: AccountAdapter

    /**
     * Same lifecycle as successAdapter, but it feeds the failure list.
     */
    private lateinit var failureAdapter: AccountAdapter

    /**
     * The binding is inflated from the fragment's own layoutInflater, not from the inflater and
     * container passed to onCreateView.
     */
    private val viewBinding by viewBinding({ fragment -> FragmentAccountHysaConfirmationBinding.inflate(fragment.layoutInflater) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelmeVoComponent.requireComponent().inject(this)
        // Both arguments are mandatory: the !! throws NullPointerException if the fragment was
        // built without newInstance.
        val hysaAPY = arguments?.getString(KEY_APY)!!
        val accounts = arguments?.getParcelableArrayList<PelmeVoItem>(KEY_ACCOUNTS)!!
        // Runs on every onCreate, and the presenter appends to its account lists on each call.
        presenter.initialize(hysaAPY, accounts)
        setHasOptionsMenu(false)
        FragmentUtils.configureActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here means the presenter's calls made from onViewCreated and refresh reach
        // this instance.
        presenter.attachView(this)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Detaching before super lets later presenter updates fall on a null view instead of a
        // destroyed binding.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerViews()
        bindEvents()
        // Must come after setUpRecyclerViews, because refresh ends in showSuccessAccounts or
        // showFailureAccounts.
        presenter.refresh()
    }

    override fun setSuccessRecyclerVisible(visible: Boolean) {
        viewBinding.successRecyclerView.isVisible = visible
    }

    override fun setFailureRecyclerVisible(visible: Boolean) {
        viewBinding.failureRecyclerView.isVisible = visible
    }

    override fun showFailureAccounts(accounts: List<PelmeVoItem>) {
        failureAdapter.setAccounts(accounts)
    }

    override fun showSuccessAccounts(accounts: List<PelmeVoItem>) {
        successAdapter.setAccounts(accounts)
    }

    override fun setSuccessIconVisible(isVisible: Boolean) {
        viewBinding.confirmationImage.isVisible = isVisible
    }

    override fun setFailureIconVisible(isVisible: Boolean) {
        viewBinding.failureImage.isVisible = isVisible
    }

    override fun setConfirmationHeaderVisible(isVisible: Boolean) {
        viewBinding.confirmationHeader.isVisible = isVisible
    }

    override fun setSuccessHeaderVisible(isVisible: Boolean) {
        viewBinding.successHeader.isVisible = isVisible
    }

    override fun setSuccessHeaderText(text: String) {
        viewBinding.successHeader.text = text
    }

    override fun setFailureHeaderVisible(isVisible: Boolean) {
        viewBinding.failureHeader.isVisible = isVisible
    }

    override fun setConfirmationHeaderText(text: String) {
        viewBinding.confirmationHeader.text = text
    }

    override fun setFailureHeaderText(text: String) {
        viewBinding.failureHeader.text = text
    }

    override fun setSuccessInfoVisible(isVisible: Boolean) {
        viewBinding.successInfo.isVisible = isVisible
    }

    override fun setFailureInfoVisible(isVisible: Boolean) {
        viewBinding.failureInfo.isVisible = isVisible
    }

    override fun setSuccessInfoText(text: String) {
        viewBinding.successInfo.text = text
    }

    override fun setSnapshotButtonVisible(visible: Boolean) {
        viewBinding.goToSnapshotButton.isVisible = visible
    }

    override fun setTryAgainVisible(isVisible: Boolean) {
        viewBinding.tryAgainButton.isVisible = isVisible
    }

    override fun setCallUsVisible(isVisible: Boolean) {
        viewBinding.callUsButton.isVisible = isVisible
    }

    override fun setSecondarySnapshotVisible(isVisible: Boolean) {
        viewBinding.goToSnapshotSecondaryButton.isVisible = isVisible
    }

    override fun setUpdatePaperlessVisible(isVisible: Boolean) {
        viewBinding.updatePaperlessSettingsButton.isVisible = isVisible
    }

    /**
     * Chosen by the presenter from its failed list, so it is only meaningful after initialize has
     * run.
     */
    override val title: CharSequence
        get() = presenter.getTitle()

    /**
     * Tied to the view lifecycle, so a retry launched by the presenter is cancelled when the view
     * is destroyed.
     */
    override fun getLifecycleScope(): CoroutineScope {
        return viewLifecycleOwner.lifecycleScope
    }

    /**
     * Both lists get the same setup: a vertical LinearLayoutManager, a vertical divider between
     * rows and their own adapter.
     */
    private fun setUpRecyclerViews() {
        with(viewBinding) {
            successAdapter = AccountAdapter()
            successRecyclerView.layoutManager = LinearLayoutManager(successRecyclerView.context, RecyclerView.VERTICAL, false)
            successRecyclerView.addItemDecoration(DividerItemDecoration(successRecyclerView.context, RecyclerView.VERTICAL))
            successRecyclerView.adapter = successAdapter

            failureAdapter = AccountAdapter()
            failureRecyclerView.layoutManager = LinearLayoutManager(failureRecyclerView.context, RecyclerView.VERTICAL, false)
            failureRecyclerView.addItemDecoration(DividerItemDecoration(failureRecyclerView.context, RecyclerView.VERTICAL))
            failureRecyclerView.adapter = failureAdapter
        }
    }

    private fun bindEvents() {
        with(viewBinding) {
            goToSnapshotButton.setOnClickListener { onGoToSnapshotClicked() }
            goToSnapshotSecondaryButton.setOnClickListener { onGoToSnapshotSecondaryClicked() }
            updatePaperlessSettingsButton.setOnClickListener { onUpdatePaperlessClicked() }
            tryAgainButton.setOnClickListener { onTryAgainClicked() }
            callUsButton.setOnClickListener { onCallUsClicked() }
        }
    }

    private fun onGoToSnapshotClicked() {
        // The primary and secondary snapshot buttons build the same intent with argument 0; a null
        // result is ignored by startIntent.
        val intent = SnapshotIntentFactory.createSnapshotIntent(0)
        startIntent(intent)
    }

    private fun onGoToSnapshotSecondaryClicked() {
        val intent = SnapshotIntentFactory.createSnapshotIntent(0)
        startIntent(intent)
    }

    private fun onUpdatePaperlessClicked() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("examplebank://paperlessSettings"))
        // The intent is started only when some activity resolves the URI, and the host activity is
        // then finished; if nothing resolves it, the tap does nothing.
        if (context != null && intent.resolveActivity((context)!!.packageManager) != null) {
            startActivity(intent)
            activity?.finish()
        }
    }

    private fun onTryAgainClicked() {
        presenter.onTryAgainClicked()
    }

    private fun onCallUsClicked() {
        // createCallUsIntent may return null, and in that case the tap is ignored.
        val callUsIntent = IntentFactory.createCallUsIntent(false)
        if (callUsIntent != null) activity?.startActivity(callUsIntent)
    }

    /**
     * A null intent is skipped without error.
     */
    private fun startIntent(intent: Intent?) {
        if (intent != null) startActivity(intent)
    }
}
