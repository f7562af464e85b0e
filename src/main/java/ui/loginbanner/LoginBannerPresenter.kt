/*
 * Decides which banners the login view shows. start() first reads the stored user roles. Unless
 * banners are disabled, it then either shows a config already cached on RemoteConfig's callback,
 * or asks the interactor to load one using two target names chosen by device and environment. A
 * loaded config with a blank message hides the banner; otherwise it is cached and shown. The
 * separate line-of-business banner appears only when its config is enabled and the stored flag is
 * false.
 */
package ui.loginbanner

import android.content.res.Resources
import app.account.support.StringUtils
import app.rx.DefaultSchedulerTransformers
import app.rx.SchedulerTransformers
import banners.BannerConfig
import banners.LobFlagConfig
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.managers.RemoteConfig
import com.dralevan.MobileBanking.utilities.SecurePreferences
import ally.login.banner.LoginBannerInteractor
import interactors.LoginBannerInteractorImpl

class LoginBannerPresenter(private val view: LoginPresenter.LoginView,
                           private val resources: Resources,
                           rxSchedulers: SchedulerTransformers,
                           private val loginBannerInteractor: LoginBannerInteractor,
                           private val configManager: RemoteConfig,
                           private val allySecurePreferences: SecurePreferences,
                           private var bannerDisabled: Boolean) : LoginPresenter
{
    // Refreshed from preferences on every showBannerIfNeeded call, so it only reflects the last
    // read.
    private var lobFlagEnabled : Boolean = false
    // Empty until setRoles or start() assigns it.
    private var roles: String  = ""

    constructor(view: LoginPresenter.LoginView,
                resources: Resources,
                allySecurePreferences: SecurePreferences,
                bannerDisabled: Boolean) : this(view,
                                                resources,
                                                DefaultSchedulerTransformers(),
                                                LoginBannerInteractorImpl(),
                                                RemoteConfig.getInstance(),
                                                allySecurePreferences,
                                                bannerDisabled)

    override fun setRoles(roles: String)
    {
        this.roles = roles
    }

    override fun getRoles(): String {
        return roles;
    }

    private fun loadRoles()
    {
        // Runs at the start of start(), so it replaces whatever setRoles stored earlier.
        roles = allySecurePreferences.getString("ALLY_LOB_USER_ROLES", MODEL_KEY)
    }

    override fun start()
    {
        loadRoles()

        if (!bannerDisabled)
        {
            // A non-null callback holds a config cached earlier, for example by
            // handleConfigBanner. That config is shown without calling the interactor again.
            if (configManager.callback == null)
            {
                // Either result may be null, and each non-null result is handled on its own, so
                // both the config banner and the line-of-business banner can appear.
                loginBannerInteractor.loadBanner(loginTargetName, priorityTargetName) { config, lobBanner ->

                    if (config != null)
                    {
                        handleConfigBanner(config)
                    }

                    if(lobBanner != null)
                    {
                        showBannerIfNeeded(lobBanner)
                    }
                }
            }
            else
            {
                view.showBanner(configManager.callback)
            }
        }
    }

    fun showBannerIfNeeded(config: LobFlagConfig?) {
        // Re-read on each call. A missing key reads as false, which allows the banner to show.
        lobFlagEnabled = allySecurePreferences.getBoolean("ALLY_LOB_FLAG", false)

        if(!lobFlagEnabled) {
            if((config != null) && config.isEnabled) {
                view.showLobBanner(config)
            }
        }
    }

    override fun onStop()
    {
    }

    override fun setBannerDisabled(disabled: Boolean) {
        bannerDisabled = disabled
    }

    // Picks one of four string resources from two checks, device kind first and environment
    // second. For example, a device where StringUtils.isKindle() is true, on a non-production
    // environment, gets the Kindle test resource.
    val loginTargetName: String
        get() {
            val targetNameStringId = when {
                StringUtils.isKindle() -> when {
                    EnvironmentSettings.isProd() -> R.string.adobe_target_login_kindle
                    else -> R.string.adobe_target_login_kindle_test
                }
                else -> when {
                    EnvironmentSettings.isProd() -> R.string.adobe_target_login
                    else -> R.string.adobe_target_login_test
                }
            }
            return resources.getString(targetNameStringId)
        }

    // Depends only on the environment, not on the device kind.
    val priorityTargetName: String
        get() {
            val targetNameStringId = when {
                EnvironmentSettings.isProd() -> R.string.adobe_target_login_priority
                else -> R.string.adobe_target_login_priority_test
            }
            return resources.getString(targetNameStringId)
        }

    fun handleConfigBanner(config: BannerConfig?)
    {
        // A null config or a null message gives null here, which is not true. That case takes the
        // else branch, so the null is cached and passed to showBanner.
        if (config?.message?.isBlank() == true)
        {
            view.setBannerVisible(false)
        }
        else
        {
            // Caching here makes a later start() skip the interactor and show this same config
            // directly.
            configManager.callback = config
            view.showBanner(config)
        }
    }

    companion object
    {
        private const val MODEL_KEY: String = "investment"
    }
}
