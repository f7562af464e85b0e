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
import com.dralevan.MobileBanking.databinding.FragmentAccountHysaConfirmationBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * Passive view for the account conversion confirmation screen: the presenter decides every
 * visibility, text and list, and this fragment only applies them to the binding and forwards
 * button clicks.
 */
internal class HysaConfirmationFragment : BaseFragment(), ConfirmationView {

    companion object Factory {
        private const val KEY_APY = "KEY_APY"
        private const val KEY_ACCOUNTS = "KEY_ACCOUNTS"

        /**
         * The cast to ArrayList throws ClassCastException if the caller passes a List of another
         * type, such as an immutable listOf result.
         */
        fun newInstance(hysaAPY: String, accounts: List<PelmeVoItem>): HysaConfirmationFragment {
            return HysaConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_APY, hysaAPY)
                    putParcelableArrayList(KEY_ACCOUNTS, accounts as ArrayList<PelmeVoItem>)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: ConfirmationPresenter

    private lateinit var successAdapter: AccountAdapter

    private lateinit var failureAdapter: AccountAdapter

    private val viewBinding by viewBinding({ fragment -> FragmentAccountHysaConfirmationBinding.inflate(fragment.layoutInflater) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelmeVoComponent.getComponent().inject(this)
        // Both arguments are required; a fragment created without newInstance fails here with a
        // NullPointerException.
        val hysaAPY = arguments?.getString(KEY_APY)!!
        val accounts = arguments?.getParcelableArrayList<PelmeVoItem>(KEY_ACCOUNTS)!!
        // The presenter is injected fresh in every onCreate and refilled from arguments, so after
        // recreation it shows the accounts as first passed, not any results from a later retry.
        presenter.initialize(hysaAPY, accounts)
        setHasOptionsMenu(false)
        FragmentUtils.configureActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is attached before the binding root is returned, so presenter calls made during
        // onViewCreated reach this fragment.
        presenter.attachView(this)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Detaching before super keeps the presenter from calling into views that are being torn
        // down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters must exist before refresh, because refresh calls showSuccessAccounts and
        // showFailureAccounts on them.
        setUpRecyclerViews()
        bindEvents()
        presenter.refresh()
    }

    override fun setSuccessRecyclerVisible(visible: Boolean) {
        viewBinding.recyclerViewSuccess.isVisible = visible
    }

    override fun setFailureRecyclerVisible(visible: Boolean) {
        viewBinding.recyclerViewFailure.isVisible = visible
    }

    override fun showFailureAccounts(accounts: List<PelmeVoItem>) {
        failureAdapter.setAccounts(accounts)
    }

    override fun showSuccessAccounts(accounts: List<PelmeVoItem>) {
        successAdapter.setAccounts(accounts)
    }

    override fun setSuccessIconVisible(isVisible: Boolean) {
        viewBinding.imgConfirmation.isVisible = isVisible
    }

    override fun setFailureIconVisible(isVisible: Boolean) {
        viewBinding.imgFailure.isVisible = isVisible
    }

    override fun setConfirmationHeaderVisible(isVisible: Boolean) {
        viewBinding.txtConfirmationHeader.isVisible = isVisible
    }

    override fun setSuccessHeaderVisible(isVisible: Boolean) {
        viewBinding.txtSuccessHeader.isVisible = isVisible
    }

    override fun setSuccessHeaderText(text: String) {
        viewBinding.txtSuccessHeader.text = text
    }

    override fun setFailureHeaderVisible(isVisible: Boolean) {
        viewBinding.txtFailureHeader.isVisible = isVisible
    }

    override fun setConfirmationHeaderText(text: String) {
        viewBinding.txtConfirmationHeader.text = text
    }

    override fun setFailureHeaderText(text: String) {
        viewBinding.txtFailureHeader.text = text
    }

    override fun setSuccessInfoVisible(isVisible: Boolean) {
        viewBinding.txtSuccessInfo.isVisible = isVisible
    }

    override fun setFailureInfoVisible(isVisible: Boolean) {
        viewBinding.txtFailureInfo.isVisible = isVisible
    }

    override fun setSuccessInfoText(text: String) {
        viewBinding.txtSuccessInfo.text = text
    }

    override fun setSnapshotButtonVisible(visible: Boolean) {
        viewBinding.btnGoToSnapshot.isVisible = visible
    }

    override fun setTryAgainVisible(isVisible: Boolean) {
        viewBinding.btnTryAgain.isVisible = isVisible
    }

    override fun setCallUsVisible(isVisible: Boolean) {
        viewBinding.btnCallUs.isVisible = isVisible
    }

    override fun setSecondarySnapshotVisible(isVisible: Boolean) {
        viewBinding.btnGoToSnapshotSecondary.isVisible = isVisible
    }

    override fun setUpdatePaperlessVisible(isVisible: Boolean) {
        viewBinding.btnUpdatePaperlessSettings.isVisible = isVisible
    }

    override fun getTitle() = presenter.getTitle()

    /**
     * Tied to the view lifecycle, so a retry launched here is cancelled when the view is destroyed
     * and its result is then never handled.
     */
    override fun getLifecycleScope(): CoroutineScope {
        return viewLifecycleOwner.lifecycleScope
    }

    private fun setUpRecyclerViews() {
        with(viewBinding) {
            successAdapter = AccountAdapter()
            recyclerViewSuccess.layoutManager = LinearLayoutManager(recyclerViewSuccess.context, RecyclerView.VERTICAL, false)
            recyclerViewSuccess.addItemDecoration(DividerItemDecoration(recyclerViewSuccess.context, RecyclerView.VERTICAL))
            recyclerViewSuccess.adapter = successAdapter

            failureAdapter = AccountAdapter()
            recyclerViewFailure.layoutManager = LinearLayoutManager(recyclerViewFailure.context, RecyclerView.VERTICAL, false)
            recyclerViewFailure.addItemDecoration(DividerItemDecoration(recyclerViewFailure.context, RecyclerView.VERTICAL))
            recyclerViewFailure.adapter = failureAdapter
        }
    }

    private fun bindEvents() {
        with(viewBinding) {
            btnGoToSnapshot.setOnClickListener { onGoToSnapshotClicked() }
            btnGoToSnapshotSecondary.setOnClickListener { onGoToSnapshotSecondaryClicked() }
            btnUpdatePaperlessSettings.setOnClickListener { onUpdatePaperlessClicked() }
            btnTryAgain.setOnClickListener { onTryAgainClicked() }
            btnCallUs.setOnClickListener { onCallUsClicked() }
        }
    }

    private fun onGoToSnapshotClicked() {
        // The primary and secondary snapshot buttons open the same intent; they are separate only
        // so the presenter can show one or the other per outcome.
        val intent = SnapshotIntentFactory.createSnapshotIntent(0)
        startIntent(intent)
    }

    private fun onGoToSnapshotSecondaryClicked() {
        val intent = SnapshotIntentFactory.createSnapshotIntent(0)
        startIntent(intent)
    }

    private fun onUpdatePaperlessClicked() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("examplebank://paperlessSettings"))
        // Nothing happens when no activity can handle the paperless settings link; the current
        // activity finishes only after a successful launch.
        if (context != null && intent.resolveActivity((context)!!.packageManager) != null) {
            startActivity(intent)
            activity?.finish()
        }
    }

    private fun onTryAgainClicked() {
        presenter.onTryAgainClicked()
    }

    private fun onCallUsClicked() {
        val callUsIntent = IntentFactory.createCallUsIntent(false)
        // A null intent from the factory makes the tap a no-op.
        if (callUsIntent != null) activity?.startActivity(callUsIntent)
    }

    private fun startIntent(intent: Intent?) {
        if (intent != null) startActivity(intent)
    }
}
