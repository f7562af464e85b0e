/*
 * Shows the user's active debit cards as rows in a RecyclerView and lets them lock or unlock each
 * card. Once the view exists, the fragment sets up the adapter, subscribes to the view model's
 * card list and lock-result streams, then asks the view model to fetch the list. List states drive
 * the inline progress bar, while lock states drive a blocking progress dialog. Row callbacks
 * arrive through ManageCardRowListener: a card tap opens that card's details screen, and a lock
 * switch change goes straight to the view model when unlocking but first passes through a
 * confirmation alert when locking.
 */
package debitcard.cardhub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import debitcard.base.BaseDebitCardFragment
import app.debitcard.carddetails.DebitCardDetailsFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import app.debitcard.binding.DebitCardHubFragmentBinding as FragmentDebitCardHubBinding
import di.DebitCardComponent
import app.event3.EventObserver
import en.showGenericError
import en.showLockCardAlert
import utils.trackClick
import utils.trackPageView
import javax.inject.Inject
import app.account.support.Logger
import app.cardsettings.ui.ManageCardRowList
import app.cardsettings.ui.ManageCardRowList.ManageCardRowListener
import app.cardsettings.model.ManageCardItem
import app.assets.navigateTo
import app.ui.recycler.ListItem2
import app.result.Resource
import app.result.Success

class DebitCardHubFragment : BaseDebitCardFragment(), ManageCardRowListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so viewModelFactory must already be filled by inject()
     * before onViewCreated touches the view model.
     */
    private val viewModel by viewModels<DebitCardHubViewModel> { viewModelFactory }
    private var adapter: ManageCardRowList? = null
    private val viewBinding by viewBinding { fragment -> FragmentDebitCardHubBinding.inflate(fragment.layoutInflater) }

    override fun inject(debitCardComponent: DebitCardComponent) {
        // Fills viewModelFactory from the hub subcomponent built by the debit card component.
        debitCardComponent.debitCardHubComponentFactory().create().inject(this)
    }

    override val title: CharSequence get() = getString(R.string.title_debit_card_hub)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class result is discarded; the view returned is always the binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter exists before any list can be delivered, and observers are
        // attached before the fetch sets Loading.
        initView()
        observeViewModel()
        // Runs every time the view is created, so returning to this screen reloads the list from
        // the network.
        viewModel.fetchDebitCardsList()
        siteCatalyst.trackPageView(
            localyticsAttributeName = "Manage Debit Cards",
        )
    }

    private fun initView() {
        adapter = ManageCardRowList(this@DebitCardHubFragment)
        with(viewBinding.recyclerView) {
            adapter = this@DebitCardHubFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observeViewModel() {
        viewModel.cards.observe(viewLifecycleOwner) { handleCardsState(it) }
        viewModel.lockResult.observe(viewLifecycleOwner, EventObserver { resource ->
            when {
                // A lock request success only hides the dialog; the card list is not rebuilt from
                // this stream.
                resource.isLoading -> showProgressDialog()
                resource.isSuccess -> hideProgressDialog()
                resource.isFailure -> {
                    hideProgressDialog()
                    showGenericError()
                }
            }
        })
    }

    private fun handleCardsState(state: Resource<List<ListItem2>>) {
        when {
            state.isLoading -> showProgressBar()
            state.isSuccess -> {
                hideProgressBar()
                // The cast relies on a successful Resource always being a Success instance.
                onSuccess((state as Success<List<ListItem2>>).data)
            }
            state.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    private fun onSuccess(list: List<ListItem2>) {
        adapter?.setItems(list)
        // Every row is rebound after each new list, whether it came from a fetch or from a lock
        // rebuild.
        adapter?.notifyDataSetChanged()
    }

    private fun applyLockChange(locked: Boolean, model: ManageCardItem) {
        viewModel.lockDebitCard(locked, model.cardCustId)
        // Only unlocks are tracked here; a lock reaches this method only from the alert's lock
        // action.
        if (!locked) {
            siteCatalyst.trackClick(
                localyticsAttributeName = "Manage Debit Cards",
                localyticsAttributeValue = "UnLock Card"
            )
        }
    }

    override fun onCardClicked(cardCustId: String) {
        Logger.e(TAG, "onManageCardClicked(): cardCustId = $cardCustId")
        activity.navigateTo(DebitCardDetailsFragment.newInstance(cardCustId), true)
    }

    override fun onLockSwitchChanged(model: ManageCardItem, locked: Boolean) {
        if (locked) {
            // Cancelling asks the view model to store the opposite of locked and rebuild the list,
            // which returns the flipped switch to its previous position; for example, flipping
            // card A to locked and then cancelling stores A = false.
            showLockCardAlert(
                lockAction = { applyLockChange(locked, model) },
                cancelAction = { viewModel.onCardLockChanged(locked, model.cardCustId) },
                trackType = "Manage Debit Cards"
            )
        } else {
            applyLockChange(locked, model)
        }
    }

    companion object {
        private val TAG = DebitCardHubFragment::class.java.simpleName
        fun newInstance() = DebitCardHubFragment()
    }
}
