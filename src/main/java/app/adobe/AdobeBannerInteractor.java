/*
 * Contract for loading banner data by location, as RxJava Singles or through a Kotlin continuation
 * that may throw NoAdobeBannerException.
 */
package app.adobe;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;
import teasers.BannerData;

public interface AdobeBannerInteractor {

    Single<BannerData> observeBannerDetails(String basicLocation);

    Single<AdobeBannerWrapper> observeBanners(String locationId);

    Object fetchBanner(String locationId, Continuation<? super BannerData> $completion)
        throws NoAdobeBannerException;
}
