package app.eav.inject

import android.content.Context
import app.account.support.Logger
import app.cms.cache.HelpTopicCache
import app.session4.AlarmScheduler
import app.session4.SessionKeepAliveTimers
import com.dralevan.MobileBanking.managers.AccountsManager
import javax.inject.Inject

/**
 * The application's hold on its session data (the accounts manager is built on first use, after the
 * environment's hosts are read): refresh() re-arms the session alarm, reset() drops the cached
 * data of the session that ends (accounts, help topics), shutdown() stops the session timers.
 */
class DataRefresher @Inject constructor(
    private val context: Context,
    private val accountsManager: dagger.Lazy<AccountsManager>,
) {
    fun refresh() {
        AlarmScheduler.refresh(context)
    }

    fun reset(user: String, environment: String?) {
        Logger.debug(TAG, "reset($user, $environment)")
        accountsManager.get().reset()
        HelpTopicCache.clear()
    }

    fun shutdown() {
        SessionKeepAliveTimers.stopAllSessionTimers()
        AlarmScheduler.disable()
    }

    private companion object {
        const val TAG = "DataRefresher"
    }
}
