/*
 * Starts Celebrus data collection and sends events to it behind a feature flag, using one
 * CelebrusWrapper that it shares with the lifecycle callbacks. initialize sets logging and
 * registers those callbacks. startCollection starts the Csa session once, and trackEvent sends
 * events only while the flag is on. Instances come only from the Factory companion, which builds
 * the wrapper, callbacks and BankingApiConfig from a Dependencies bundle.
 */
package datacollection2

import android.app.Activity
import android.app.Application
import analytics.events.toCelebrusEvents
import app.account.support.LazyValue
import app.analytics2.BankingApiConfig
import app.analytics2.CelebrusLifecycleCallbacks
import app.tracking.AndroidXPlatformSupport
import app.injection2.UserInfoStore
import app.tracking.ConsentType
import app.tracking.DispatchMode
import app.tracking.PersonalDataLevel
import app.tracking.RunMode
import app.user.CoreBankSettings
import authevents.SessionEvent
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.AppController
import com.google.gson.GsonBuilder
import insights.presentation.FlagChecker
import session2.HeaderMaps

class DataCollectionManager private constructor(
  private val celebrus: CelebrusWrapper,
  private val lifecycleCallbacks: CelebrusLifecycleCallbacks,
  private val flagChecker: FlagChecker,
  private val bankingApiConfig: BankingApiConfig,
) : datacollection.DataCollectionManager {

  override fun getSessionId(): String = celebrus.getSessionId()
  override fun setTrackingEnabled(enabled: Boolean) = celebrus.setCollectionEnabled(enabled)

  /**
   * Set only on the enabled path, so a call made while the flag is off leaves a later call free to
   * start collection.
   */
  private var initialized = false
  override fun startCollection(dryRun: Boolean, realTime: Boolean, activity: Activity) {
    if (!initialized && flagChecker.isEnabled()) {
      // For example, dryRun=true and realTime=false start in DRY_RUN with BATCHED_PERIODICALLY
      // dispatch. The automatic and marketing flags are passed as false although the consent type
      // is MARKETING.
      celebrus.sendUseCase(
        ConsentType.MARKETING,
        if (realTime) DispatchMode.REAL_TIME else DispatchMode.BATCHED_PERIODICALLY,
        if (dryRun) RunMode.DRY_RUN else RunMode.LIVE,
        bankingApiConfig.getCsaName(),
        bankingApiConfig.getBaseUrl(),
        false,
        false,
        "example_mobile.com.exampleint.MobileBanking",
        activity
      )
      celebrus.setSupportLib(AndroidXPlatformSupport())
      // The cookie pair and the header pair are each stored as persistent name/value attributes
      // after the start call.
      val (name, value) = bankingApiConfig.getCookieHeader()
      celebrus.setCustomAttribute(name, value)
      val (userName, userValue) = bankingApiConfig.getHeaders()
      celebrus.setCustomAttribute(userName, userValue)
      initialized = true
    }
  }

  override fun initialize(application: Application, loggerEnabled: Boolean) {
    celebrus.setLoggerEnabled(loggerEnabled)
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
  }

  override fun trackEvent(event: SessionEvent, mayContainPersonalData: Boolean) {
    // The flag is checked on every event, and the boolean picks between the two PersonalDataLevel
    // values.
    if (flagChecker.isEnabled()) {
      celebrus.sendEvents(
        event.toCelebrusEvents(),
        if (mayContainPersonalData) PersonalDataLevel.MAY_CONTAIN_PERSONAL_DATA
        else PersonalDataLevel.ANONYMOUS_DATA_ONLY
      )
    }
  }

  data class Dependencies(
    val bankSettings: CoreBankSettings,
    val userInfoManager: UserInfoStore,
    val gsonBuilder: GsonBuilder,
    val applicationInteractor: AppController,
    val dispatcherProvider: DispatcherProvider,
    val requestHeaders: HeaderMaps,
    val isDataCollectionEnabledUseCase: FlagChecker,
    val application: Application,
  )

  /**
   * The same CelebrusWrapper and FlagChecker go to both the manager and
   * CelebrusLifecycleCallbacks, so both act on one wrapper under one flag.
   */
  companion object Factory : LazyValue<Dependencies, datacollection.DataCollectionManager>({ deps ->
    val gson = deps.gsonBuilder.create()
    val celebrus = CelebrusWrapper(gson)

    DataCollectionManager(
      celebrus,
      CelebrusLifecycleCallbacks(celebrus, deps.application, deps.isDataCollectionEnabledUseCase),
      deps.isDataCollectionEnabledUseCase,
      BankingApiConfig(
        deps.applicationInteractor,
        deps.bankSettings,
        deps.requestHeaders,
      )
    )
  })

}
