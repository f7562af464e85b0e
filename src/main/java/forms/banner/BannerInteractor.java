package forms.banner;

import banner.BannerData;

import io.reactivex.x_2;

/**
 * Fetches the banner configuration.
 */
public interface BannerInteractor {
	x_2<BannerData> fetchConfig();
}
