/*
 * Base for debit-card fragments. After attaching, it has the subclass inject from
 * DebitCardComponent, then sets up a help options menu and, once the view exists, the toolbar
 * navigation icon and title. Subclasses choose the icon, whether the menu shows, and whether they
 * consume back presses, which BaseDebitCardActivity checks before its default back handling.
 */
package debitcard.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import app.assets.setToolbarTitle
import app.intent.IntentFactory2

import app.tracking2.AnalyticsTracker

import com.dralevan.debitcard.R
import com.dralevan.design.ui.base.BaseFragment

import di.DebitCardComponent

import navigation.updateForClose
import navigation.updateForDebitCardBackAction

import javax.inject.Inject

abstract class BaseDebitCardFragment : BaseFragment() {

    /** Current type of navigation icon.  */
    enum class NavigationIcon {
        BACK_ICON, CLOSE_ICON
    }

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /** Override to return the type of navigation icon should appear in the toolbar. */
    protected open fun getNavigationIcon(): NavigationIcon = NavigationIcon.BACK_ICON

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injecting in onAttach fills @Inject fields such as siteCatalyst before onCreate and any
        // view callbacks run.
        inject(DebitCardComponent.getComponent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(shouldShowOptionsMenu())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the default options in the menu, whatever items it held
        // before.
        menu.clear()
        inflater.inflate(R.menu.menu_default_options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        return if (item.itemId == R.id.action_help) {
            val intent = IntentFactory2
                    .createIntent(14)
            // A null intent starts nothing, yet the help item still counts as handled.
            intent?.let { startActivity(it) }
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so each newly created view gets the icon chosen by
        // getNavigationIcon.
        updateNavigationIcon()
        activity.setToolbarTitle(title)
    }

    open fun handlesBackPress(): Boolean = false

    open fun shouldShowOptionsMenu() = true

    private fun updateNavigationIcon() {
        when (getNavigationIcon()) {
            NavigationIcon.BACK_ICON -> updateForDebitCardBackAction()
            NavigationIcon.CLOSE_ICON -> updateForClose()
        }
    }

    protected abstract fun inject(component: DebitCardComponent)
}
