package forms.banner;

import app.banners.BannerData;

import io.reactivex.Single;

/**
 * Fetches the banner configuration.
 */
public interface BannerInteractor {
	Single<BannerData> fetchConfig();
}
