/*
 * Runs the bucket goals enrollment flow. A GoalsEnrollmentComponent injects the activity, onCreate
 * passes the intent's bucket id to BucketGoalsViewModel, and the goals events that follow push
 * SetBucketGoalFragment or BucketSelectionFragment into R.id.container. An error event shows a
 * generic error whose action finishes the activity. Back presses pop that back stack and finish
 * once nothing can be popped, while a back stack listener calls NavigationHelper according to how
 * many entries remain.
 */
package com.dralevan.velrerio.ui.goals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.account.support.Logger
import app.assets.NavigationHelper
import app.event3.EventObserver
import app.goals.enrollment.GoalsEnrollmentComponent
import app.goals.enrollment.GoalsEnrollmentComponentFactory
import app.repository2.VelreRioComponent
import app.velrerio.goals.BucketGoalsViewModel
import app.velrerio.goals.BucketSelectionFragment
import app.velrerio.goals.SetBucketGoalFragment
import args.MissingArgumentException
import com.dralevan.velrerio.R
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.navigation.createBackStack
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.base.showGenericErrorWithAction
import enrollment.BucketGoalsResult
import javax.inject.Inject

class BucketGoalsEnrollmentActivity :
    BaseVelreRioActivity(),
    GoalsEnrollmentComponentFactory,
    BackStackController.BackStackHolder {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModels is lazy, so viewModelFactory is read only on first access to viewModel, which has
     * to come after injection.
     */
    private val viewModel by viewModels<BucketGoalsViewModel> { viewModelFactory }

    private val navigator = createBackStack(
        containerId = R.id.container
    )
    /**
     * Runs on every back stack change, pushes included. It calls navigateBack while more than one
     * entry remains and navigateHome otherwise.
     */
    private val backHandler = FragmentManager.OnBackStackChangedListener {
        if (backStack.entries.size > 1) NavigationHelper.navigateBack(this) else NavigationHelper.navigateHome(this)
    }
    override val backStack: Navigator
        get() = navigator.value

    private var activityComponent: GoalsEnrollmentComponent? = null

    override fun setupComponentForActivity(component: VelreRioComponent) {
        activityComponent = component.goalsEnrollmentComponent()
        activityComponent?.injectEnrollmentActivity(this)
    }

    /**
     * Reuses the component made in setupComponentForActivity so that the same instance is returned
     * each time. If this is called first, it creates that component and caches it.
     */
    override fun resolveActivityComponent(
        velreRioComponent: VelreRioComponent
    ): GoalsEnrollmentComponent = if (activityComponent == null) {
        velreRioComponent.goalsEnrollmentComponent().also { activityComponent = it }
    } else {
        activityComponent!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backStack.fragmentManager.addOnBackStackChangedListener(backHandler)
        onBackPressedDispatcher.addCallback(this) {
            // finish once the back stack can no longer be popped
            val handled = backStack.pop()
            if (handled.not()) finish()
        }
        NavigationHelper.setupNavigation(this)

        viewModel.getErrorEvent().observe(this, EventObserver { throwable ->
            Logger.d(this, throwable)
            showGenericErrorWithAction { finish() }
        })

        // Only these two results navigate, each hiding progress first. Any other result does
        // nothing here.
        viewModel.getGoalsState().observe(this, EventObserver { goalsResult ->
            when (goalsResult) {
                is BucketGoalsResult.SetBucketGoalsEnrollment -> {
                    NavigationHelper.hideProgress(this)
                    backStack.navigateTo(SetBucketGoalFragment.create(goalsResult.params))
                }
                is BucketGoalsResult.Skip -> {
                    NavigationHelper.hideProgress(this)
                    backStack.navigateTo(BucketSelectionFragment.create())
                }
                else -> Unit
            }
        })

        // The key has to be present even though its value may be null. createIntent always puts
        // ARG_BUCKET, with null as the default, so containsKey tells intents not built by
        // createIntent apart from ones that simply carry no bucket.
        val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
        if (!extras.containsKey(ARG_BUCKET)) throw MissingArgumentException(ARG_BUCKET)
        viewModel.setBucketEnrollmentIds(extras.get(ARG_BUCKET) as String?)
    }

    override fun onDestroy() {
        backStack.fragmentManager.removeOnBackStackChangedListener(backHandler)
        super.onDestroy()
    }

    companion object {
        private const val ARG_BUCKET = "BucketGoalsEnrollmentActivity.BUCKET"

        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            bucket: String? = null
        ): Intent = createExtra<BucketGoalsEnrollmentActivity>(
            context = context,
            savingsAccount = savingsAccount
        )
            .putExtra(ARG_BUCKET, bucket)
    }
}
