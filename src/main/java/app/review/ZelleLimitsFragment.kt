/*
 * Hosts the limits list screen. Injection through initComponent supplies the factory behind the
 * lazily created ReviewSendViewModel, and onCreateView inflates the binding. onActivityCreated
 * then wires the RecyclerView to a LimitsAdapter, starts observing viewModel.state, and hands the
 * host activity's session account and isUseToday flag to the view model. Each state update swaps
 * in any new rows and may show a generic error.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.providers.ComponentInitActivity
import app.ui.view.ItemTypeDividerDecoration
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rtp.RTPActivity
import javax.inject.Inject
import ui.binding.ZelleSendViewLimitsBinding
import app.zelle.di.ZelleFragmentComponent

class ZelleLimitsFragment : ComponentInitActivity() {

    companion object {
        fun create(): ZelleLimitsFragment {
            return ZelleLimitsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs on first access, so initComponent must have injected
     * viewModelFactory before the view model is touched.
     */
    private val viewModel: ReviewSendViewModel by viewModels { viewModelFactory }
    private var adapter: LimitsAdapter? = LimitsAdapter()

    private var binding: ZelleSendViewLimitsBinding? = null

    override fun initComponent(cmp: ZelleFragmentComponent) {
        cmp.inject(this)
    }

    override fun getTitle(): CharSequence = getString(R.string.review_and_send_view_limits_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any items added by the superclass, leaving this screen with no
        // options entries.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ZelleSendViewLimitsBinding.inflate(inflater, container, false)
        binding = ZelleSendViewLimitsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        observeViewModel()
        // The host must be an RTPActivity or this cast throws; a null sessionStore skips
        // setInstantSelected entirely.
        val sessionStore = (requireActivity() as RTPActivity).sessionStore
        sessionStore?.apply {
            viewModel.setInstantSelected(this.account, this.isUseToday)
        }
    }


    private fun initView() {
        // binding is non-null here only because onCreateView has already run.
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemTypeDividerDecoration(
                    view?.context,
                    LimitsItem.ItemType.TITLE.value,
                    LimitsItem.ItemType.DATA.value
                )
            )
            adapter = this@ZelleLimitsFragment.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { it -> handleModelUpdate(it) }
    }

    private fun handleModelUpdate(model: ZelleLimitsDisplayModel) {
        with(binding!!) {
            // A null row list leaves the adapter's current rows on screen. The error check runs
            // independently, so one update can both refresh the rows and show the error.
            model.limitsItem?.let { limitsItems ->
                adapter?.limitsItems = limitsItems
            }
            if (model.displayError == true) {
                showGenericError()
            }

        }
    }
}
