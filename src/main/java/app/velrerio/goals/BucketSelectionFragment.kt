/*
 * Shows a list of buckets to pick from, sends each pick and each Next press to
 * BucketGoalsViewModel, and draws whatever state that view model sends back. Injection through
 * setupComponentForFragment supplies the view model factory and the analytics tracker.
 * onViewCreated builds the adapter and wires the Next button. onActivityCreated then subscribes to
 * two streams, so the adapter already exists when the first state arrives. Bucket state fills the
 * list and sets the Next button, while goal results move the user on to SetBucketGoalFragment.
 */
package app.velrerio.goals

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.support.Logger
import app.analytics4.trackPageView
import app.event3.EventObserver
import app.goals.enrollment.toolkitFor
import app.repository2.VelreRioComponent
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.BucketSelectionBinding as StkFragmentBucketSelectionBinding
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import enrollment.BucketGoalsResult
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BucketSelectionFragment : BaseVelreRioFragment(R.layout.stk_fragment_bucket_selection) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    private lateinit var adapter: BucketSelectionAdapter

    // The navigator is provided by the hosting activity, which must be a Navigator.Controller
    private val navigator: Navigator by object : ReadOnlyProperty<Fragment, Navigator> {
        // This runs on every access. It throws if there is no activity, if the activity is not a
        // BackStackHolder, or if its backStack is not a Navigator.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Navigator {
            val controller = activity as? BackStackController.BackStackHolder
            return controller?.backStack as? Navigator
                ?: throw IllegalStateException("The hosting Activity is not a Navigator Controller")
        }
    }
    /**
     * The view model is created on first use through the injected factory, so injection must
     * finish before anything reads it.
     */
    private val viewModel by viewModels<BucketGoalsViewModel> { viewModelFactory }

    /**
     * This binds the current root view and calls requireView, so reading it before the view exists
     * throws.
     */
    private val viewBinding by viewBinding { fragment: Fragment ->
        StkFragmentBucketSelectionBinding.bind(fragment.requireView())
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        toolkitFor(component).injectBucketSelectionFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment adds nothing to the options menu.
        this.setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.bucketSelectionText.text = getString(R.string.bucket_selection_text)
        initView()
        bindListeners()
        viewModel.skipBucketEnrollment()
        siteCatalyst.trackPageView("Set Bucket Goals Selector")
    }

    override val title: CharSequence get() {
        return getString(R.string.set_bucket_goals)
    }

    fun initView() {
        // A tapped bucket id goes only to the view model; the list itself changes only through the
        // bucket state that comes back.
        adapter = BucketSelectionAdapter { id ->
            viewModel.selectBucket(id)
        }
        viewBinding.bucketSelectionRecyclerview.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only SetBucketGoalsEnrollment causes navigation, using its params; every other result is
        // ignored.
        viewModel.getGoalsState().observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is BucketGoalsResult.SetBucketGoalsEnrollment -> navigator.navigateTo(SetBucketGoalFragment.create(it.params))
                else -> Unit
            }
        })

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        viewModel.getBucketsState().observe(viewLifecycleOwner, Observer { handleUiState(it) })
    }

    private fun handleUiState(it: Resource<BucketGoalsViewModel.GoalsState>) {
        // Success hides the spinner, shows the ids and enables Next from isNextEnabled. Failure
        // logs the error and shows a generic message. Any other Resource shows the spinner.
        when (it) {
            is Success -> {
                hideProgressBar()
                adapter.submitList(it.data.ids)
                viewBinding.setGoalsNextButton.isEnabled = it.data.isNextEnabled
            }
            is Failure ->{
                Logger.d(this, it.throwable)
                showGenericError()
            }
            else ->{
                showProgressBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This only detaches the adapter from the list view; initView makes a new one if the view
        // is built again.
        viewBinding.bucketSelectionRecyclerview.adapter = null
    }

    private fun bindListeners() {
        viewBinding.setGoalsNextButton.setOnClickListener {
            viewModel.submitSelection()
        }
    }

    companion object {
        fun create() = BucketSelectionFragment()
    }
}
