package app.adobe;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;
import banner.BannerData;

public interface AdobeBannerInteractor {

    Observable<BannerData> observeBannerDetails(String basicLocation);

    Observable<AdobeBannerWrapper> observeBanners(String locationId);

    /**
     * The result goes to the continuation and the return type is Object; this may throw
     * NoAdobeBannerException.
     */
    Object fetchBanner(String locationId, Continuation<? super BannerData> $completion)
        throws NoAdobeBannerException;
}
