/*
 * Hosts the Zelle screens in one activity. The launching intent names a ZelleScreen, which
 * onCreate hands to ZellePresenter before starting it. The presenter then calls back through the
 * ZelleView methods to show fragments, progress or outages, or to dial a number. A status_code
 * extra equal to USB_BUS_665 skips the presenter and shows an error dialog instead. currentScreen,
 * read once from the intent, steers back navigation and invoice selection, and when the activity
 * finishes, onPause clears the shared session and account state.
 */
package com.dralevan.zelle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import auth.ui.BaseActivity2
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.SessionListener
import com.dralevan.zelle.R
import accounts.ui2.ConfirmationFragment
import app.enroll.model.ErrorCode2
import navigation.dialPhoneNumber
import navigation.hideLoadingIndicator
import navigation.popFragment
import navigation.setupToolbar
import navigation.showAlertDialog
import navigation.showFragment
import navigation.showLoadingIndicator
import app.zelle.outage.OutageFragment
import app.zelle.outage.ZelleIneligibilityReason
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import app.zelle.presenter.AccountUtils
import app.zelle.presenter.RtpStarter
import app.zelle.presenter.ZellePresenter
import app.zelle.presenter.ZelleView
import app.zelle.profile.ProfileTokensFragment
import app.zelle.core.ZelleScreen
import app.mapping.SessionState
import app.tracking2.AnalyticsTracker
import app.zelle.welcome.ZelleWelcomeFragment
import javax.inject.Inject

class ZelleActivity : BaseActivity2(), ZelleView {

    /**
     * Injected dependencies are lateinit, so touching any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appNavigator: SessionListener

    @Inject
    lateinit var presenter: ZellePresenter

    @Inject
    lateinit var rtpStarter: RtpStarter

    @Inject
    lateinit var cache: SessionState

    @Inject
    lateinit var accountUtils: AccountUtils

    /**
     * Replaced in onCreate from the zelle_screen_to_show extra; it keeps this default when the
     * USB_BUS_665 path is taken instead.
     */
    private var currentScreen: ZelleScreen = ZelleScreen.NOT_YET_DETERMINED

    /**
     * True only when the status_code extra is present and equals the name of
     * ErrorCode2.USB_BUS_665; a missing extra, such as a null code passed to
     * createUnavailableIntent, or any other code gives false.
     */
    private fun hasStatusCode(): Boolean {
        val statusCode = intent.getStringExtra("status_code")
        return statusCode?.let { status ->
            status == ErrorCode2.USB_BUS_665.name
        } ?: false
    }

    /**
     * Repeats the USB_BUS_665 check, so any other code shows nothing; the positive button hands
     * off to the presenter and the negative button closes the activity.
     */
    private fun showUsbBusError(statusCode: String?) {

        if (statusCode == ErrorCode2.USB_BUS_665.name) {
            showAlertDialog(
                getString(R.string.error),
                getString(R.string.USB_BUS_665),
                getString(R.string.navigation_call_ally),
                getString(R.string.zelle_close),
                positiveAction = { presenter.onCallAllyClicked() },
                negativeAction = { finish() })
        }
    }

    override fun showProgress() {
        showLoadingIndicator()
    }

    /**
     * Handles the container fragment first, then always runs the flag reset, the unwinding and
     * super.onBackPressed, even after finish() was called in the confirmation branch.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            // The else-if binds to the inner if, so both branches apply only to TokenFlowFragment
            // instances. A confirmation screen on a first, allowed run is tracked and finishes;
            // otherwise, if token flow is enabled, the presenter gets the session user id. Nothing
            // happens when the session or its ceUserId is null.
            if (it is TokenFlowFragment)
                if (it is ConfirmationFragment && cache.isFirstRun() && cache.isAllowed()){
                    AnalyticsTracker.getInstance().trackActionOnPage("Confirmation", "Zelle Enrollment", "", "Go to Snapshot")
                    finish()
                }
                else if(it.isTokenFlowEnabled())
                    cache.getSession()?.ceUserId?.let { userId -> presenter.onTokenFlowBack(userId) }
        }
        // Runs on every back press, after the allowed flag has already been read above.
        cache.setAllowed(true)
        // Profile and welcome flows unwind to their first fragment before leaving
        if (currentScreen==ZelleScreen.PROFILE||currentScreen==ZelleScreen.WELCOME){
            // Pops until one entry remains, e.g. three entries become one, so super.onBackPressed
            // then acts on the first entry only.
            while (supportFragmentManager.backStackEntryCount>1)
                popFragment()
        }
            super.onBackPressed()
        }

    override fun showOutage(outageType: ZelleIneligibilityReason) {
        showFragment(
            OutageFragment.newInstance(outageType),
            false
        )
    }

    /**
     * Finishes right after handing the number to the dialer, so this activity is not left behind
     * the call.
     */
    override fun callPhoneNumber(phoneNumber: String) {
        dialPhoneNumber(
            phoneNumber
        )
        finish()
    }

    override fun hideProgress() {
        hideLoadingIndicator()
    }

    override fun showWelcome() {
        showFragment(
            ZelleWelcomeFragment(),
            false
        )
    }

    /**
     * On the profile screen a selection opens the tokens list; on any other screen it hands off to
     * rtpStarter and closes this activity.
     */
    override fun onInvoiceSelected(position: Int, invoice: InboundInvoice?) {
        if (currentScreen == ZelleScreen.PROFILE)
            showFragment(ProfileTokensFragment.create(), false)
        else {
            rtpStarter.start(this)
            finish()
        }
    }

    /**
     * Toolbar and title are set before either branch, so the error dialog and the presenter
     * screens share them. setScreen comes before start() so the screen is in place when the
     * presenter begins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        title = getString(R.string.title_zelle)
        if (hasStatusCode()) {
            showUsbBusError(intent.getStringExtra("status_code"))
        } else {
            // A missing extra falls back to NOT_YET_DETERMINED; a value of another type makes the
            // cast throw ClassCastException.
            currentScreen = (intent.getSerializableExtra("zelle_screen_to_show")
                    ?: ZelleScreen.NOT_YET_DETERMINED) as ZelleScreen
            presenter.setScreen(currentScreen)
            presenter.start()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.menu_zelle,
            menu
        )
        return true
    }

    /**
     * Pairs with presenter.start() in onCreate, but detach also runs when start was skipped for
     * the USB_BUS_665 error.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item consumes the event after notifying appNavigator; other items fall through
        // to the base class.
        if (item.itemId == R.id.action_help) {
            appNavigator.onSessionStop(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * isFinishing separates a real exit from a pause for backgrounding or a configuration change,
     * so session and account state are cleared only when the activity is going away.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            cache.resetSession()
            accountUtils.reset()
            accountUtils.clear()
        }
    }

    /**
     * Each factory targets this activity and stores a ZelleScreen under zelle_screen_to_show, the
     * key onCreate reads; the enum travels as a Serializable extra.
     */
    companion object IntentFactory {

        fun createVerifyRestrictedTokensIntent(context: Context) = Intent(
            context,
            ZelleActivity::class.java
        ).apply {
            putExtra(
                "zelle_screen_to_show",
                ZelleScreen.VERIFY_RESTRICTED_TOKENS
            )
        }

        fun createWelcomeIntent(context: Context) = Intent(
            context,
            ZelleActivity::class.java
        ).apply {
            putExtra(
                "zelle_screen_to_show",
                ZelleScreen.WELCOME
            )
        }

        @JvmStatic
        fun createProfileIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.PROFILE
                )
            }

        fun createInterruptIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.INTERRUPT
                )
            }

        /**
         * Also carries status_code; onCreate shows the USB_BUS_665 dialog only for that exact code
         * and otherwise opens the UNAVAILABLE screen through the presenter.
         */
        fun createUnavailableIntent(
            context: Context,
            statusCode: String?
        ) = Intent(
            context,
            ZelleActivity::class.java
        ).apply {
            putExtra(
                "zelle_screen_to_show",
                ZelleScreen.UNAVAILABLE
            )
            putExtra(
                "status_code",
                statusCode
            )
        }

        fun createProfileRestrictionIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.PROFILE_RESTRICTION
                )
            }

        fun createIneligibleIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.INELIGIBLE
                )
            }

        fun createEmailOutageIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.EMAIL_OUTAGE
                )
            }

        fun createSuspendedOutageIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.SUSPENDED_OUTAGE
                )
            }

        fun createRestrictedHoldOutageIntent(context: Context) =
            Intent(
                context,
                ZelleActivity::class.java
            ).apply {
                putExtra(
                    "zelle_screen_to_show",
                    ZelleScreen.RESTRICTED_HOLD_OUTAGE
                )
            }
    }
}
