/*
 * Decides where the splash screen sends the user: to a deep link, the Facebook app-link flow, the
 * prospect flow or the shortcut screen. handleDeepLink checks Facebook AppLinkData first and then
 * a VIEW intent whose host matches the prospect string. loadEventHandlingFlag either goes straight
 * to the shortcut when a stored preference flag is set, or fetches CMS flags. FlagObserver stores
 * those flags and calls routeAfterFlags, which reads two feature flags to pick the route. The
 * splashDismissed field, set by markSplashDismissed, keeps the prospect and Facebook flows from
 * starting after the splash is gone.
 */
package app.splash

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import app.account.support.Logger
import app.cms.CmsRepository
import app.connection2.WebService
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.cms.network.model.EventHandlingFlag
import com.facebook.applinks.AppLinkData
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableSingleObserver

class SplashPresenter(
        private val view: SplashContract.SplashView,
        private val securePreferences: SecurePreferences,
        private val resources: Resources) : SplashContract {

    /**
     * Stays false until markSplashDismissed is called; once it is true, routeAfterFlags always
     * sends the user to the shortcut screen.
     */
    private var splashDismissed = false

    companion object {
        private val TAG = SplashPresenter::class.java.simpleName

        /**
         * Runs inside Observable.create, so the fetch happens only on subscription; it emits one
         * JSON result and then completes, and RxJava turns an exception thrown here into onError.
         */
        private fun emitAppVersion(service: WebService, emitter: ObservableEmitter<DefaultingJsonObject>) {
            val appVersionsUrl = EnvironmentSettings.getAppVersionsUrl()
            emitter.onNext(service.fetchJson("AppVersion", appVersionsUrl))
            emitter.onComplete()
        }
    }

    /**
     * Single-use observer: on success it stores the flags in the repository before routing, so
     * routeAfterFlags reads fresh events; on error it logs and falls back to the shortcut screen,
     * and in both cases it disposes itself.
     */
    private class FlagObserver(private val cmsRepository: CmsRepository,
                               private val presenter: SplashPresenter) : DisposableSingleObserver<EventHandlingFlag>() {
        override fun onSuccess(eventHandlingFlag: EventHandlingFlag) {
            cmsRepository.setEventHandlingFlag(eventHandlingFlag)
            presenter.routeAfterFlags(cmsRepository)
            dispose()
        }

        override fun onError(t: Throwable) {
            Logger.e(TAG, t.localizedMessage)
            presenter.view.navigateToShortcut()
            dispose()
        }
    }

    /**
     * A new WebService is built on each call, and nothing is fetched until the returned Observable
     * is subscribed.
     */
    override fun getAppVersion(): Observable<DefaultingJsonObject> =
            WebService()
                    .let { service -> Observable.create { emitter -> emitAppVersion(service, emitter) } }

    /**
     * If the app was either freshly launched with or resumed with a deep link URI, then check the
     * deep-link URI path if it matches a path to open the prospect flow.
     */
    override fun handleDeepLink(appLinkData: AppLinkData?, intent: Intent?) {
        // AppLinkData wins over the intent. Its target URI is passed with both booleans true, a
        // prospect URI from the intent is passed with true and false, and no link passes null with
        // both false.
        if (appLinkData != null) {
            view.onDeepLinkReceived(appLinkData.targetUri, true, true)
            return
        }
        // if we are coming from a deep link
        val uri = getProspectUri(intent)
        if (uri != null) {
            view.onDeepLinkReceived(uri, true, false)
        } else {
            view.onDeepLinkReceived(null, false, false)
        }
    }

    /**
     * Check if we should display the prospects flow or the basic login.
     */
    override fun loadEventHandlingFlag(cmsRepository: CmsRepository?) {
        // When the stored ALLY_LOB_FLAG is true, the session is reset and CMS flags are skipped;
        // with a null repository nothing is subscribed and no navigation happens here.
        if (isAllyLobEnabled()) {
            view.resetSession()
            view.navigateToShortcut()
        } else {
            cmsRepository
                    ?.getEventHandlingFlags()
                    ?.subscribe(FlagObserver(cmsRepository, this@SplashPresenter))
        }
    }

    override fun markSplashDismissed() {
        splashDismissed = true
    }

    fun isSplashDismissed(): Boolean {
        return splashDismissed
    }

    fun isAllyLobEnabled(): Boolean {
        return securePreferences.getBoolean("ALLY_LOB_FLAG", false)
    }

    fun getProspectUri(intent: Intent?): Uri? {
        val data = intent?.data
        if (Intent.ACTION_VIEW == intent?.action && data != null) {
            val uriPath = data.host
            // Only the URI host is compared, not its path, so any VIEW intent whose host equals
            // the path_prospect string matches, whatever its scheme or path.
            if (uriPath != null && uriPath == resources.getString(R.string.path_prospect)) {
                return intent?.data
            }
        }
        return null
    }

    fun routeAfterFlags(cmsRepository: CmsRepository?) {
        if (cmsRepository != null) {
            val prospectFlag = cmsRepository.findEvent("FF_prospect_flow_new_users").values.android
            val facebookSdkEnabled = cmsRepository.findEvent("FF_facebook_sdk").values.android
            // Example: with the prospect flag on and the splash not dismissed, the Facebook flag
            // picks app links or the prospect flow with no URI; with the prospect flag off or the
            // splash dismissed, the user goes to the shortcut screen.
            if (prospectFlag && !isSplashDismissed()) {
                // if facebook flow is enabled, default open facebook flow, otherwise default websdk prospect flow
                if (facebookSdkEnabled)
                    view.initFacebookAppLinks()
                else
                    view.onDeepLinkReceived(null, false, false)
            } else {
                view.navigateToShortcut()
            }
        } else {
            view.navigateToShortcut();
        }
    }
}
