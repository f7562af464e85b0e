package app.splash

import android.content.Intent
import android.net.Uri
import app.cms.CmsRepository
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject
import com.facebook.applinks.AppLinkData
import io.reactivex.Observable

/**
 * The splash presenter: the app version check, the deep link and the CMS flags that decide
 * between the prospect flow and the log-in.
 */
interface SplashContract {

    fun getAppVersion(): Observable<DefaultingJsonObject>

    fun handleDeepLink(appLinkData: AppLinkData?, intent: Intent?)

    fun loadEventHandlingFlag(cmsRepository: CmsRepository?)

    fun markSplashDismissed()

    /**
     * The splash screen: opens the prospect flow for a URI, the log-in, the deferred app links,
     * or reloads the session's flags.
     */
    interface SplashView {

        fun onDeepLinkReceived(uri: Uri?, shouldOpenLogin: Boolean, isLoginActionReason: Boolean)

        fun navigateToShortcut()

        fun initFacebookAppLinks()

        fun resetSession()
    }
}
