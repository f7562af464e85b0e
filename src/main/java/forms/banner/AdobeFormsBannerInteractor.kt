/*
 * Serves a forms banner to Rx callers: fetchConfig wraps the suspending getFormsBannerItem in a
 * Single. That method picks a resource string by environment on the default dispatcher, then asks
 * the Adobe banner interactor for that name. Any failure is logged and replaced by
 * NoAdobeBannerException.
 */
package forms.banner

import android.content.res.Resources
import app.account.support.Logger
import app.adobe.AdobeBannerInteractor
import app.adobe.NoAdobeBannerException
import app.banners.BannerData
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class AdobeFormsBannerInteractor @Inject constructor(
  private val resources: Resources,
  private val adobeBannerInteractor: AdobeBannerInteractor,
  private val dispatcherProvider: DispatcherProvider
) : BannerInteractor {

  private fun getBannerText(): String {
    return when {
      // Production uses the live banner name; every other environment gets the test name.
      EnvironmentSettings.isProd() -> resources.getString(R.string.adobe_target_forms_banner)
      else -> resources.getString(R.string.adobe_target_forms_banner_test)
    }
  }

  override fun fetchConfig(): Single<BannerData> {
    return rxSingle { getFormsBannerItem() }
  }

  suspend fun getFormsBannerItem(): BannerData {
    return try {
      val bannerMBoxName = withContext(dispatcherProvider.default) { getBannerText() }
      adobeBannerInteractor.fetchBanner(bannerMBoxName)
    } catch (throwable: Throwable) {
      Logger.error(this, "Adobe Banner Interactor Failed to get Banner", throwable)
      // Callers see only this exception; the original cause survives only in the log.
      throw NoAdobeBannerException("ally-forms")
    }
  }
}
