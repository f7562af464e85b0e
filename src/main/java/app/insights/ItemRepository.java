package app.insights;

import banner.BannerData;

import io.reactivex.Single;

import java.util.List;

/**
 * Banner source keyed by an id string; reads are reactive while updates and removals are
 * fire-and-forget.
 */
public interface ItemRepository {
  Single<List<BannerData>> getBanners(String id);

  void updateBanner(BannerData banner);

  void removeBanner(BannerData banner);
}
