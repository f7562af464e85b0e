package app.sso

import android.app.Activity
import app.account.support.Logger
import app.auth3.AppSession
import app.lifecycle.ActivityLifecycleAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the credit card servicing page through the bank's SSO (AuthManager.getSsoCreditCardUrl) off
 * the main thread and hands the page's HTML, or the failure, to [callback] on the main thread.
 */
class CreditCardSsoLoader(private val callback: Callback2, private val pageName: String) {

    interface Callback2 {
        fun onError2(response: Throwable)
        fun onUrlReady(response: String)
    }

    /** [path] is the credit card site's page to open after sign-on (the SSO deep link). */
    fun loadSsoUrl(activity: Activity, path: String) {
        val disposable = Single.fromCallable {
            val html = AppSession.getInstance().authManager.getSsoCreditCardUrl(path)
            // An empty answer is a failure, as the older CreditCardUrlTask treats it.
            if (html.isNullOrEmpty()) throw IllegalStateException("No credit card page for $path")
            html
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onUrlReady(it) }, { error ->
                Logger.logError(pageName, error.message, error)
                callback.onError2(error)
            })
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed === activity) {
                    disposable.dispose()
                    app.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }
}
