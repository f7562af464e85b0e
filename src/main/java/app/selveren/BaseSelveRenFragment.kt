/*
 * Base fragment for these screens: onCreate gets the app component or fails, injects this base
 * class, then lets the subclass inject itself through injectComponent. It also turns on the
 * options menu. The menu adds a help item, and tapping it starts a help intent built from the
 * version that the shared navigation view model reports. Subclasses send tagging through that view
 * model and toggle the base progress dialog with setLoading. Injection has to finish before
 * viewModel is first read, because its factory comes from the injected field.
 */
package app.selveren

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.di8.AppComponent
import app.intent.IntentFactory2
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject

abstract class BaseSelveRenFragment : BaseFragment() {

    /**
     * Filled by appComponent.inject(this) in onCreate; the lazy viewModel reads it on first
     * access, so touching viewModel earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting activity's view model store
    private val viewModel: SelveRenNavigationViewModel by createViewModelLazy(
        viewModelClass = SelveRenNavigationViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // checkNotNull throws IllegalStateException with this message when the component is null,
        // so the fragment stops here instead of running uninjected.
        val appComponent = checkNotNull(AllyBankApplication.getComponent()) { "AppComponent is not initialized" }

        // Base injection comes first so viewModelFactory is set before the subclass hook runs and
        // possibly reads viewModel.
        appComponent.inject(this)
        injectComponent(appComponent)

        // Without this the framework never calls onCreateOptionsMenu, and the help item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        setupHelpMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_help) {
            // createHelpIntent may return null; then nothing starts, but the click is still
            // reported as handled.
            val intent = IntentFactory2.createHelpIntent(viewModel.getSelveRenVersion())
            intent?.let { startActivity(it) }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    protected abstract fun injectComponent(appComponent: AppComponent)

    override val title: CharSequence get() {
        return ""
    }

    private fun setupHelpMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.action_help)
        // The visible title is replaced, and the content description on the next line supplies the
        // label that accessibility services read.
        menuItem.title = getString(com.dralevan.debitcard.R.string.empty)
        menuItem.contentDescription = getString(R.string.selveren_faq_button_content_description)
    }

    protected fun trackTagging(taggingSpecs: TaggingSpec) = viewModel.sendTagging(taggingSpecs)

    protected fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }
}
