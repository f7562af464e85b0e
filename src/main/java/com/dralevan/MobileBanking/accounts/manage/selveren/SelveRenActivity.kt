/*
 * Hosts the navigation screens for the SelveRen flow, starting from AccountSelveRenData passed in
 * the intent. The view model turns that data into a destination, which is handed to
 * popUpToDestination. In onCreate, injection must run first, because the view model factory is a
 * lateinit field set by injection. The content view must be set before the NavHostFragment is
 * looked up. A destination listener, added in onStart and removed in onStop, switches the toolbar
 * to home navigation whenever the back stack has no earlier entry.
 */
package com.dralevan.MobileBanking.accounts.manage.selveren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.assets.NavigationHelper
import app.selveren.SelveRenNavigationViewModel
import app.format.popUpToDestination
import androidx.navigation.ui.NavigationUI.setupActionBarWithNavController
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseActivity2
import com.dralevan.feature.databinding.CoreDesignNavigationSupportActivityBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Short alias for the generated binding, used by the viewBinding delegate and by BindingInflater.
 */
private typealias AC = CoreDesignNavigationSupportActivityBinding

class SelveRenActivity:BaseActivity2() {

    /**
     * Set by appComponent.inject in initAppComponent; reading it before then throws, so viewModel
     * must not be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBinding: AC by viewBinding(BindingInflater())
    /**
     * Created lazily on first access, which happens in setupNavigation after injection has
     * supplied the factory.
     */
    private val viewModel: SelveRenNavigationViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in setupNavigation during onCreate; onStart and onStop rely on it already being
     * set.
     */
    private lateinit var navController: NavController
    /**
     * A single instance kept for the activity's life, so the listener removed in onStop is the
     * same object added in onStart.
     */
    private val navListener = NavigationListener(this)

    // Get data from the intent, or defaults when absent
    private val accountSelveRenData : AccountSelveRenData
        get() = intent.extras?.getParcelable<AccountSelveRenData>("accountSelveRenData") ?: AccountSelveRenData()


    // Initialize AppComponent
    private fun initAppComponent() {
        val appComponent = AllyBankApplication.getComponent() ?: throw IllegalStateException(
                "AppComponent is not initialized"
            )
        appComponent.inject(this)
    }

    // Register NavigationListener
    private fun registerNavListener(){
        navController.addOnDestinationChangedListener(navListener)
    }

    // Setup navigation and Action Bar
    private fun setupNavigation(){
        // The cast throws if R.id.container holds no NavHostFragment, which is why setContentView
        // must run first.
        navController = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        navController.popUpToDestination(viewModel.buildNavigation(accountSelveRenData))

        setupToolbar()
        // Relies on the support action bar set by setupToolbar, so the toolbar is set up first.
        setupActionBarWithNavController(this, navController)
    }

    // Use the toolbar as Action Bar
    private fun setupToolbar(){
        setSupportActionBar(viewBinding.toolbarLayout.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters: inject, then inflate the layout, then build navigation, which needs
        // both.
        initAppComponent()
        setContentView(viewBinding.root)
        setupNavigation()
    }

    override fun onStart() {
        super.onStart()
        // Paired with removal in onStop, so repeated start and stop cycles do not stack listeners.
        registerNavListener()
    }

    override fun onStop() {
        super.onStop()
        navController.removeOnDestinationChangedListener(navListener)
    }


    /**
     * A nested class rather than an inner one, so it keeps no hidden reference to the activity and
     * reaches it only through activityRef.
     */
    private class NavigationListener(activity: SelveRenActivity) : NavController.OnDestinationChangedListener{
        private val activityRef = WeakReference(activity)

        private fun isRootDestination(navController: NavController): Boolean{
            return navController.previousBackStackEntry == null
        }

        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Does nothing once the activity has been garbage collected.
            activityRef.get()?.let { safeActivity ->
                if (isRootDestination(controller)){
                    // Only a destination with no earlier back stack entry, such as the first
                    // screen shown, gets home navigation on the toolbar.
                    NavigationHelper.setupHomeNavigation(safeActivity, safeActivity.viewBinding.toolbarLayout.toolbar.id)
                }
            }
        }
    }


    private class BindingInflater : (ComponentActivity) -> AC {
        override fun invoke(p1: ComponentActivity): AC = AC.inflate(p1.layoutInflater)
    }

    companion object {
        /**
         * Callers start the screen with this; the data travels as a parcelable extra.
         */
        fun createIntent(context: Context, accountSelveRenData: AccountSelveRenData) =
            Intent(context, SelveRenActivity::class.java).apply {
                // Key must match the one read back in accountSelveRenData.
                putExtra("accountSelveRenData", accountSelveRenData)
            }
    }
}
