/*
 * Contract for fetching banner configuration as a single asynchronous result.
 */
package forms.banner;

import teasers.BannerData;

import io.reactivex.Single;

public interface BannerInteractor {
	Single<BannerData> fetchConfig();
}
