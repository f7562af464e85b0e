/*
 * Shows a list of forms in a RecyclerView that is filled from the view model's observed state.
 * onViewCreated sets up the views and adapter, subscribes to state, and only then asks the view
 * model to load, so every state from that load reaches an existing adapter. Loading shows a
 * progress bar, success hands rows to the adapter, and failure shows an error. The adapter
 * receives the host activity's PDF loader and the view model's category selector as callbacks.
 */
package forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.FormsBinding
import butterknife.ButterKnife
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.forms.FormsActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import app.eav.inject.FormsComponent
import app.eav.inject.FormsSubcomponent
import forms2.FormsAdapter
import forms4.FormsViewModel
import javax.inject.Inject
import listitems.ListItem2
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.view.DividerItemDecoration2
import app.bank.data.ServiceError
import app.bank.data.ServiceException

class FormsFragment : ExternalLinkDialog() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBinding: FormsBinding by viewBinding { FormsBinding.inflate(it.layoutInflater) }

    /**
     * Created lazily, so viewModelFactory must be injected before the first access, which happens
     * in initView.
     */
    private val viewModel: FormsViewModel by viewModels { viewModelFactory }

    private var adapter: FormsAdapter? = null

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * States that are not loading, success or failure fall to the empty branch and change nothing.
     */
    private fun handleState(d: Resource<Any>) = when {
        d.isLoading -> showProgressBar()
        d.isSuccess -> {
            hideProgressBar()
            // The success data is expected to be the list of rows; while adapter is null, nothing
            // is submitted.
            adapter?.submitItems((d as Success).data as List<ListItem2>)
        }
        d.isFailure -> {
            hideProgressBar()
            // A ServiceException carries its own error to show, and any other throwable shows the
            // generic apology error.
            when ((d as Failure).throwable) {
                is ServiceException -> showError((d.throwable as ServiceException).error)
                else -> showError(ServiceError.apologyError())
            }
        }
        else -> {
        }
    }

    private fun initView() {
        // This fragment must be hosted by FormsActivity, because the activity is cast to that type
        // to reach onLoadPDF.
        adapter = FormsAdapter((activity as FormsActivity)::onLoadPDF, viewModel::selectCategory)
        viewBinding.formsRecyclerView.run {
            setAdapter(this@FormsFragment.adapter)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration2(
                    context, intArrayOf(ListItem2.ItemType.HEADER.value, ListItem2.ItemType.FORM_CLICK.value)
                )
            )
        }
        adapter?.notifyDataSetChanged()
    }

    override fun injectDependencies(component: FormsComponent) {
        component.addSubcomponent(FormsSubcomponent.Builder()).inject(this)
    }

    open override fun getTitle(): String {
        return getString(R.string.forms)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    /**
     * The base view is created for its side effects and then discarded, and the binding's root
     * becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) =
        super.onCreateView(inflater, group, bundle).let { viewBinding.root }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        unbinder = ButterKnife.bind(this, view)
        initView()
        observeViewModel()
        viewModel.loadForms()
        AnalyticsTracker.getInstance().trackState(getString(R.string.forms), null, null)
    }

}
