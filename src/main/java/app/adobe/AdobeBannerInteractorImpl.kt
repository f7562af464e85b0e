/*
 * Loads the banner for a named box through adobeTargetInteractor and parses its JSON text with
 * Gson into AdobeBannerResponse. fetchBanner is the coroutine path. It logs every failure,
 * including a missing banner, and turns it into NoAdobeBannerException. observeBannerDetails wraps
 * that path in a Single. observeBanners uses the Rx fetch on the IO scheduler instead and turns
 * any error into an empty Wrapper, so its Single succeeds with a null banner rather than failing.
 */
package app.adobe

import analytics.AnalyticsResponse
import app.banners.BannerData
import dispatchers.DispatcherProvider
import app.logging.logError
import app.rx.SchedulerTransformers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class AdobeBannerInteractorImpl(
    private val adobeTargetInteractor: AdobeTargetInteractor,
    private val gson: Gson,
    private val rxSchedulers: SchedulerTransformers,
    private val dispatcherProvider: DispatcherProvider
) : AdobeBannerInteractor {

    override suspend fun fetchBanner(boxName: String): BannerData {
        // Any failure, including a missing banner, is logged and reported as NoAdobeBannerException
        return runCatching {
            val analyticsResponse = adobeTargetInteractor.fetchTargetRequestSuspending(boxName)
            // Only the parse is moved to the IO dispatcher; the fetch above is called from the
            // caller's context.
            withContext(dispatcherProvider.io) {
                gson.fromJson<AdobeBannerResponse>(
                    analyticsResponse.text,
                    object : TypeToken<AdobeBannerResponse>() {}.type
                ).banner?.toAdobeBanner() ?: throw IllegalArgumentException(
                    "AdobeBannerItem == null for boxName: $boxName"
                )
            }
        }.getOrElse {
            logError(e = it, message = it.localizedMessage)
            throw NoAdobeBannerException(boxName)
        }
    }

    override fun observeBanners(boxName: String): Single<AdobeBannerWrapper> {
        return fetchWrapper(boxName).map { toBannerWrapper(boxName, it) }
    }

    override fun observeBannerDetails(boxName: String): Single<BannerData> {
        return rxSingle {
            fetchBanner(boxName)
        }
    }

    /**
     * The Wrapper lets a null banner travel through Single, which cannot emit null. Fetch and
     * parse errors also become Wrapper(null).
     */
    private fun fetchWrapper(boxName: String): Single<Wrapper> {
        return adobeTargetInteractor
            .fetchTargetRequest(boxName)
            .subscribeOn(rxSchedulers.ioScheduler())
            .map { parseBanner(it) }
            .map { wrapBanner(it) }
            .onErrorResumeNext(Single.just(Wrapper(null)))
    }

    private fun parseBanner(t: AnalyticsResponse): AdobeBannerItem? {
        val item = gson.fromJson<AdobeBannerResponse>(
            t.text,
            object : TypeToken<AdobeBannerResponse>() {}.type
        )
        return item.banner
    }

    private fun wrapBanner(t: AdobeBannerItem?): Wrapper {
        return Wrapper(t)
    }

    /**
     * Only this path sets location to the box name; fetchBanner returns its banner without one.
     */
    private fun toBannerWrapper(boxName: String, wrapper: Wrapper): AdobeBannerWrapper {
        return AdobeBannerWrapper(
            wrapper
                .bannerItem
                ?.toAdobeBanner()
                ?.apply { location = boxName }
        )
    }

    private data class Wrapper(val bannerItem: AdobeBannerItem?)
}
