package app.insights;

import banner.BannerData;

import io.reactivex.x_2;

import java.util.List;

/**
 * Banner source keyed by an id string; reads are reactive while updates and removals are
 * fire-and-forget.
 */
public interface ItemRepository {
  x_2<List<BannerData>> getBanners(String id);

  void updateBanner(BannerData banner);

  void removeBanner(BannerData banner);
}
